// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
  public BlockPos atY(int y) {
    return new BlockPos(getX, y, getZ);
  }

  public BlockPos offset(int dx, int dy, int dz) {
    return new BlockPos(getX + dx, getY + dy, getZ + dz);
  }
}
