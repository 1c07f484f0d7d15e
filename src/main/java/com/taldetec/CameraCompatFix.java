package com.taldetec;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Compatibility fix for Apprentice's Codex + SecurityCraft remote observation.
 *
 * <p>{@link com.taldetec.mixin.RemoteEyeDeactivateSafeMixin} wraps the
 * {@code Minecraft.setCameraEntity()} call in
 * {@code RemoteEyeClientController.deactivateCamera()} with a try/catch so that an
 * early config access is ignored instead of crashing.
 */
@Mod("cameracompatfix")
public class CameraCompatFix {

    /**
     * Same logger name as the mixin's, so both classes log under one name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("CameraCompatFix");

    public CameraCompatFix() {
        LOGGER.info("CameraCompatFix loaded — SecurityCraft/Apprentice's Codex camera compatibility fix active");
    }
}
