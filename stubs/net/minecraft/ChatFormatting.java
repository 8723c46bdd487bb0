// Stand-in for Minecraft 1.21.1 (host): text formatting codes.
package net.minecraft;

public enum ChatFormatting {
    BOLD
}
