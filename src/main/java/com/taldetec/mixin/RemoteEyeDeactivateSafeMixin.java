package com.taldetec.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Wraps Minecraft.setCameraEntity() calls inside RemoteEyeClientController.deactivateCamera()
 * with a try/catch for IllegalStateException.
 *
 * An IllegalStateException whose message mentions "config" (SecurityCraft config not
 * yet loaded) is logged and swallowed; any other IllegalStateException is rethrown.
 */
@Mixin(targets = "jp.aquafactory.apprenticecodex.spell.remoteeye.RemoteEyeClientController", remap = false)
public class RemoteEyeDeactivateSafeMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger("CameraCompatFix");

    /**
     * Replaces every setCameraEntity call inside deactivateCamera. The target class name is not
     * remapped, but the Minecraft method reference is.
     */
    @Redirect(
            method = "deactivateCamera",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/Minecraft;setCameraEntity(Lnet/minecraft/world/entity/Entity;)V"),
            remap = true
    )
    private static void safeCameraEntitySet(Minecraft instance, Entity entity) {
        try {
            instance.setCameraEntity(entity);
        } catch (IllegalStateException e) {
            // A null message or one without the case-sensitive text "config" is rethrown, so other
            // failures still surface.
            if (e.getMessage() == null || !e.getMessage().contains("config")) {
                throw e;
            }
            // If swallowed, the camera entity change may not have taken effect.
            LOGGER.debug("CameraCompatFix: Caught early config access in setCameraEntity — "
                    + "SecurityCraft config not yet loaded. Will retry on next tick.");
        }
    }
}
