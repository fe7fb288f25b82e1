// Stand-in for Minecraft's ServerChunkCache; the flat terrain draws no noise from randomState.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public record ServerChunkCache(ChunkGenerator getGenerator, Object randomState) {
}
