// Stand-in for Minecraft 1.12.2's MoverType: what moves an entity.
package net.minecraft.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
