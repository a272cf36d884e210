package com.talrivel.newdemo.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Draws QR codes (for share links). A small encoder of its own, after ISO/IEC 18004: byte mode (UTF-8), error
 * correction level M, the smallest version (1 to 40) that holds the text, and the mask of least penalty.
 */
public class QRCodeUtil {

    /** Error correction code words per block and number of blocks, level M, by version (index 0 unused). */
    private static final int[] ECC_PER_BLOCK = {-1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28,
            28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28};
    private static final int[] BLOCKS = {-1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16, 17,
            17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49};
    /** Level M in the format information. */
    private static final int FORMAT_LEVEL_M = 0;

    /**
     * A square bitmap of {@code size} pixels showing the QR code of {@code content} (black on white, with the
     * standard quiet zone), or null when the content is empty or too long for a QR code.
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        boolean[][] modules = encode(content.getBytes(StandardCharsets.UTF_8));
        if (modules == null) {
            return null;
        }
        int n = modules.length + 8; // 4 modules of quiet zone on each side
        int scale = Math.max(1, size / n);
        int offset = (size - scale * n) / 2 + 4 * scale;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < modules.length; y++) {
            for (int x = 0; x < modules.length; x++) {
                if (!modules[y][x]) {
                    continue;
                }
                for (int py = offset + y * scale; py < offset + (y + 1) * scale && py < size; py++) {
                    int from = Math.max(0, offset + x * scale);
                    int to = Math.min(size, offset + (x + 1) * scale);
                    if (py >= 0 && from < to) {
                        Arrays.fill(pixels, py * size + from, py * size + to, Color.BLACK);
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /** The modules (true = dark, [y][x]) of the QR code of the bytes, or null when they don't fit. */
    private static boolean[][] encode(byte[] data) {
        for (int version = 1; version <= 40; version++) {
            int capacity = dataCodewords(version) * 8;
            int countBits = version < 10 ? 8 : 16;
            int needed = 4 + countBits + data.length * 8;
            if (needed > capacity) {
                continue;
            }
            // Segment: mode "byte", count, data; terminator, padding to a byte, then pad bytes
            byte[] codewords = new byte[capacity / 8];
            int[] bit = {0};
            append(codewords, bit, 0x4, 4);
            append(codewords, bit, data.length, countBits);
            for (byte b : data) {
                append(codewords, bit, b & 0xFF, 8);
            }
            append(codewords, bit, 0, Math.min(4, capacity - bit[0]));
            append(codewords, bit, 0, (8 - bit[0] % 8) % 8);
            for (int pad = 0xEC; bit[0] < capacity; pad ^= 0xEC ^ 0x11) {
                append(codewords, bit, pad, 8);
            }
            return draw(version, interleave(version, codewords));
        }
        return null;
    }

    private static void append(byte[] out, int[] bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit[0]++) {
            if (((value >>> i) & 1) != 0) {
                out[bit[0] >>> 3] |= (byte) (0x80 >>> (bit[0] & 7));
            }
        }
    }

    /** Data and error correction modules of a version, without function patterns. */
    private static int rawModules(int version) {
        int result = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int align = version / 7 + 2;
            result -= (25 * align - 10) * align - 55;
            if (version >= 7) {
                result -= 36;
            }
        }
        return result;
    }

    private static int dataCodewords(int version) {
        return rawModules(version) / 8 - ECC_PER_BLOCK[version] * BLOCKS[version];
    }

    /** Splits the data into blocks, adds each block's Reed-Solomon code words, and interleaves them. */
    private static byte[] interleave(int version, byte[] data) {
        int numBlocks = BLOCKS[version];
        int eccLen = ECC_PER_BLOCK[version];
        int raw = rawModules(version) / 8;
        int numShort = numBlocks - raw % numBlocks;
        int shortLen = raw / numBlocks;
        byte[] divisor = rsDivisor(eccLen);
        byte[][] blocks = new byte[numBlocks][];
        for (int i = 0, k = 0; i < numBlocks; i++) {
            byte[] dat = Arrays.copyOfRange(data, k, k + shortLen - eccLen + (i < numShort ? 0 : 1));
            k += dat.length;
            byte[] block = Arrays.copyOf(dat, shortLen + 1);
            System.arraycopy(rsRemainder(dat, divisor), 0, block, block.length - eccLen, eccLen);
            blocks[i] = block;
        }
        byte[] result = new byte[raw];
        for (int i = 0, k = 0; i < shortLen + 1; i++) {
            for (int j = 0; j < numBlocks; j++) {
                if (i != shortLen - eccLen || j >= numShort) { // short blocks have no byte there
                    result[k++] = blocks[j][i];
                }
            }
        }
        return result;
    }

    private static byte[] rsDivisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = gfMultiply(root, 0x02);
        }
        return result;
    }

    private static byte[] rsRemainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= (byte) gfMultiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    /** Multiplication in GF(2^8) modulo x^8 + x^4 + x^3 + x^2 + 1. */
    private static int gfMultiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /** Lays out function patterns and code words, and applies the best of the eight masks. */
    private static boolean[][] draw(int version, byte[] codewords) {
        int size = version * 4 + 17;
        boolean[][] modules = new boolean[size][size];
        boolean[][] function = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(modules, function, 6, i, i % 2 == 0);
            set(modules, function, i, 6, i % 2 == 0);
        }
        finder(modules, function, 3, 3);
        finder(modules, function, size - 4, 3);
        finder(modules, function, 3, size - 4);
        int[] align = alignmentPositions(version, size);
        for (int i = 0; i < align.length; i++) {
            for (int j = 0; j < align.length; j++) {
                boolean corner = (i == 0 && j == 0) || (i == 0 && j == align.length - 1)
                        || (i == align.length - 1 && j == 0);
                if (!corner) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            set(modules, function, align[i] + dx, align[j] + dy,
                                    Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                        }
                    }
                }
            }
        }
        format(modules, function, 0); // reserves the format areas; drawn for real below
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean dark = ((bits >>> i) & 1) != 0;
                set(modules, function, size - 11 + i % 3, i / 3, dark);
                set(modules, function, i / 3, size - 11 + i % 3, dark);
            }
        }
        // Code words, two columns at a time in a zigzag from the bottom right
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!function[y][x] && i < codewords.length * 8) {
                        modules[y][x] = ((codewords[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                    }
                }
            }
        }
        int bestMask = 0;
        long bestPenalty = Long.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            mask(modules, function, mask);
            format(modules, function, mask);
            long penalty = penalty(modules);
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                bestMask = mask;
            }
            mask(modules, function, mask); // XOR again undoes it
        }
        mask(modules, function, bestMask);
        format(modules, function, bestMask);
        return modules;
    }

    private static void set(boolean[][] modules, boolean[][] function, int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    /** A finder pattern centred at (x, y), with its light separator. */
    private static void finder(boolean[][] modules, boolean[][] function, int x, int y) {
        int size = modules.length;
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                int xx = x + dx;
                int yy = y + dy;
                if (xx >= 0 && xx < size && yy >= 0 && yy < size) {
                    set(modules, function, xx, yy, dist != 2 && dist != 4);
                }
            }
        }
    }

    private static int[] alignmentPositions(int version, int size) {
        if (version == 1) {
            return new int[0];
        }
        int num = version / 7 + 2;
        int step = version == 32 ? 26 : (version * 4 + num * 2 + 1) / (num * 2 - 2) * 2;
        int[] result = new int[num];
        result[0] = 6;
        for (int i = num - 1, pos = size - 7; i >= 1; i--, pos -= step) {
            result[i] = pos;
        }
        return result;
    }

    /** Both copies of the format information (level M and the mask), and the dark module. */
    private static void format(boolean[][] modules, boolean[][] function, int mask) {
        int size = modules.length;
        int data = FORMAT_LEVEL_M << 3 | mask;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(modules, function, 8, i, bit(bits, i));
        }
        set(modules, function, 8, 7, bit(bits, 6));
        set(modules, function, 8, 8, bit(bits, 7));
        set(modules, function, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(modules, function, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(modules, function, size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(modules, function, 8, size - 15 + i, bit(bits, i));
        }
        set(modules, function, 8, size - 8, true);
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private static void mask(boolean[][] modules, boolean[][] function, int mask) {
        for (int y = 0; y < modules.length; y++) {
            for (int x = 0; x < modules.length; x++) {
                boolean invert;
                switch (mask) {
                    case 0: invert = (x + y) % 2 == 0; break;
                    case 1: invert = y % 2 == 0; break;
                    case 2: invert = x % 3 == 0; break;
                    case 3: invert = (x + y) % 3 == 0; break;
                    case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
                    case 5: invert = x * y % 2 + x * y % 3 == 0; break;
                    case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
                    default: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
                }
                if (invert && !function[y][x]) {
                    modules[y][x] = !modules[y][x];
                }
            }
        }
    }

    /** The standard's penalty: long runs, 2x2 blocks, finder-like patterns and imbalance of dark and light. */
    private static long penalty(boolean[][] m) {
        int size = m.length;
        long result = 0;
        int dark = 0;
        for (int pass = 0; pass < 2; pass++) { // rows, then columns
            for (int a = 0; a < size; a++) {
                int run = 1;
                for (int b = 0; b < size; b++) {
                    boolean here = pass == 0 ? m[a][b] : m[b][a];
                    if (b > 0 && here == (pass == 0 ? m[a][b - 1] : m[b - 1][a])) {
                        run++;
                        if (run == 5) {
                            result += 3;
                        } else if (run > 5) {
                            result++;
                        }
                    } else if (b > 0) {
                        run = 1;
                    }
                    if (b + 10 < size && finderLike(m, pass, a, b)) {
                        result += 40;
                    }
                }
            }
        }
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (m[y][x]) {
                    dark++;
                }
                if (x + 1 < size && y + 1 < size && m[y][x] == m[y][x + 1] && m[y][x] == m[y + 1][x]
                        && m[y][x] == m[y + 1][x + 1]) {
                    result += 3;
                }
            }
        }
        int total = size * size;
        int k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1;
        return result + Math.max(k, 0) * 10L;
    }

    /** 1:1:3:1:1 dark-light pattern with four light modules before or after, starting at b of line a. */
    private static boolean finderLike(boolean[][] m, int pass, int a, int b) {
        boolean[] line = new boolean[11];
        for (int i = 0; i < 11; i++) {
            line[i] = pass == 0 ? m[a][b + i] : m[b + i][a];
        }
        boolean[] core = {true, false, true, true, true, false, true};
        boolean first = true;
        boolean second = true;
        for (int i = 0; i < 11; i++) {
            boolean want1 = i < 7 && core[i];      // pattern then 4 light
            boolean want2 = i >= 4 && core[i - 4]; // 4 light then pattern
            first &= line[i] == want1;
            second &= line[i] == want2;
        }
        return first || second;
    }
}
