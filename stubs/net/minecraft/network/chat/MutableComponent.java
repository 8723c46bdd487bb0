// Stand-in for Minecraft 1.21.1 (host): a text that can take a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text;
    private final boolean translated;

    MutableComponent(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    /** The stand-in draws no styles. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return translated ? Language.getInstance().getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
