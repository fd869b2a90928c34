// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A 16 x 16 column of the level, seen through its block entities. */
public class LevelChunk {
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public LevelChunk(Map<BlockPos, BlockEntity> all, int chunkX, int chunkZ) {
        all.forEach((pos, entity) -> {
            if (pos.m_123341_() >> 4 == chunkX && pos.m_123343_() >> 4 == chunkZ) {
                blockEntities.put(pos, entity);
            }
        });
    }

    public Map<BlockPos, BlockEntity> m_62954_() {
        return blockEntities;
    }
}
