// Stand-in for Pixelmon (host): a place in a PC: box and slot.
package com.pixelmonmod.pixelmon.api.storage;

public record StoragePosition(int box, int order) {
}
