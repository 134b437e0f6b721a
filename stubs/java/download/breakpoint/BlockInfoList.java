package download.breakpoint;

import java.util.ArrayList;
import java.util.List;

// Download library (stand-in): the blocks of a download with their lengths and the bytes done so far
// (this library fetches a file as one block).
public class BlockInfoList {
    public static class Block {
        public final long length;
        public long offset;

        public Block(long length) {
            this.length = length;
        }

        public long getLength() {
            return length;
        }
    }

    private final List<Block> blocks = new ArrayList<>();

    public BlockInfoList(long totalLength) {
        blocks.add(new Block(totalLength));
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public Block getBlock(int index) {
        return blocks.get(index);
    }

    public long getTotalLength() {
        long total = 0;
        for (Block block : blocks) {
            total += block.length;
        }
        return total;
    }

    public long getTotalOffset() {
        long total = 0;
        for (Block block : blocks) {
            total += block.offset;
        }
        return total;
    }
}
