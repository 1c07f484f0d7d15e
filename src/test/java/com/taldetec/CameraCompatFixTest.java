/*
 * Exercises the camera-reset guard in RemoteEyeDeactivateSafeMixin by calling its static
 * safeCameraEntitySet through a private lookup, first on a plain client and then on clients whose
 * setCameraEntity throws IllegalStateException with a chosen message. The tests also check that
 * the mod descriptor and the mixin config resources name the mod and list the mixin.
 */
package com.taldetec;

import static org.junit.Assert.*;

import com.taldetec.mixin.RemoteEyeDeactivateSafeMixin;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.junit.Test;

public class CameraCompatFixTest {

    /**
     * The start: loads the mod, then resets the camera as deactivateCamera would, normally and per message.
     */
    public static void main(String[] args) throws Throwable {
        new CameraCompatFix();
        Minecraft minecraft = new Minecraft();
        guard(minecraft, new Entity());
        System.out.println("camera entity: " + minecraft.getCameraEntity());
        for (String message : args) {
            try {
                // An IllegalStateException that escapes guard was passed on by the guarded call,
                // while exceptions of other types propagate out of main.
                guard(throwing(message), null);
                System.out.println(message + ": swallowed");
            } catch (IllegalStateException e) {
                System.out.println(message + ": rethrown");
            }
        }
    }

    static void guard(Minecraft minecraft, Entity entity) throws Throwable {
        Class<?> mixin = RemoteEyeDeactivateSafeMixin.class;
        // privateLookupIn grants access to the mixin's non-public members, so the method is found
        // by name and the exact signature (Minecraft, Entity) returning void, and invoke passes
        // through anything it throws.
        MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).findStatic(mixin, "safeCameraEntitySet",
                MethodType.methodType(void.class, Minecraft.class, Entity.class)).invoke(minecraft, entity);
    }

    static Minecraft throwing(String message) {
        // The anonymous subclass makes each camera reset fail, standing in for a client that is
        // not ready.
        return new Minecraft() {
            @Override
            public void setCameraEntity(Entity entity) {
                throw new IllegalStateException(message);
            }
        };
    }

    static String read(String resource) throws Throwable {
        // The leading slash resolves the name from the classpath root rather than from the class's
        // package, and the bytes are decoded with the platform default charset.
        return new String(CameraCompatFix.class.getResourceAsStream("/" + resource).readAllBytes());
    }

    @Test
    public void loadsModAndListsMixin() throws Throwable {
        new CameraCompatFix();
        String mods = read("META-INF/neoforge.mods.toml");
        assertTrue(mods.contains("modId=\"cameracompatfix\"") && mods.contains("config=\"cameracompatfix.mixins.json\""));
        assertTrue(read("cameracompatfix.mixins.json").contains("\"RemoteEyeDeactivateSafeMixin\""));
    }

    @Test
    public void guardsCameraReset() throws Throwable {
        Minecraft minecraft = new Minecraft();
        Entity entity = new Entity();
        guard(minecraft, entity);
        assertSame(entity, minecraft.getCameraEntity());
        // The test expects this lowercase message to be swallowed, whereas a null message,
        // different capitalisation or other text must come back with its message unchanged.
        guard(throwing("config not loaded"), entity);
        for (String message : new String[] {null, "Config not loaded", "other"}) {
            assertEquals(message, assertThrows(IllegalStateException.class,
                    () -> guard(throwing(message), null)).getMessage());
        }
    }
}
