// Stand-in for Minecraft 1.21.1's renderer (host): buffers by render type; a batch ends into what the last frame drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vec3>> pending = new HashMap<>();
        private Map<RenderType, List<Vec3>> drawn = Map.of();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vec3> vertices = pending.computeIfAbsent(type, t -> new ArrayList<>());
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    vertices.add(new Vec3(x, y, z));
                    return this;
                }

                @Override
                public VertexConsumer setColor(float red, float green, float blue, float alpha) {
                    return this;
                }
            };
        }

        /**
         * This stub only keeps the batch's vertices for drawn(), replacing the last batch, while
         * Minecraft uploads and draws them.
         */
        public void endBatch() {
            drawn = Map.copyOf(pending);
            pending.clear();
        }

        public List<Vec3> drawn(RenderType type) {
            return drawn.getOrDefault(type, List.of());
        }
    }
}
