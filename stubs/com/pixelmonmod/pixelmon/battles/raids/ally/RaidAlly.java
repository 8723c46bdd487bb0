// Stand-in for Pixelmon (host): an NPC that can join a raid.
package com.pixelmonmod.pixelmon.battles.raids.ally;

public record RaidAlly(String name) {
}
