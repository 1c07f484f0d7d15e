// Stand-in for the game's client: holds the camera entity.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Minecraft {
    private Entity cameraEntity;

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }
}
