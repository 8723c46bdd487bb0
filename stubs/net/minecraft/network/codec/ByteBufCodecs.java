// Stand-in for Minecraft 1.21.1 (host): codecs of plain values.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(FriendlyByteBuf buf) {
            return buf.readInt();
        }

        @Override
        public void encode(FriendlyByteBuf buf, Integer value) {
            buf.writeInt(value);
        }
    };
}
