// Stand-in for the game's entity class.
package net.minecraft.world.entity;

public class Entity {
}
