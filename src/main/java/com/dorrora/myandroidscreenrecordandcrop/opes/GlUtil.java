package com.dorrora.myandroidscreenrecordandcrop.opes;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.bribetix.utils.PviewLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Common methods for GLES20 renderers.
 */
public class GlUtil {
    public static final String TAG = "OPEN_GL";
    private static final int SIZEOF_FLOAT = 4;
    /**
     * The static block fills this with a column-major 4x4 identity. The array is public and
     * mutable, so writing into it changes it for every user.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private GlUtil() {
    }

    /**
     * 创建并链接着色器程序
     * @param vertexSource 顶点着色器源码
     * @param fragmentSource 片段着色器源码
     * @return 着色器程序的句柄，0 表示失败
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // 加载顶点和片段着色器
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            return 0;
        }
        // 创建一个新的OpenGL ES程序对象
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        // This only logs and carries on with program 0. Later calls then raise GL errors,
        // linkStatus stays 0, and 0 is returned below.
        if (program == 0) {
            PviewLog.e(TAG, "Could not create program");
        }
        // 将顶点和片段着色器添加到此程序
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, pixelShader);
        checkGlError("glAttachShader");
        // 链接程序
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On link failure the program is deleted and 0 returned, so callers check a single value
        // for any failure.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            PviewLog.e(TAG, "Could not link program: ");
            PviewLog.e(TAG, GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        return program;
    }

    /**
     * 加载指定类型的着色器
     * @param shaderType 着色器类型 GLES20.GL_VERTEX_SHADER 或者 GLES20.GL_FRAGMENT_SHADER
     * @param source 源代码
     * @return 新创建的着色器的句柄，0 表示失败
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        // This only catches glCreateShader errors. Compile failures do not set a GL error and are
        // read from GL_COMPILE_STATUS below.
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            PviewLog.e(TAG, "Could not compile shader " + shaderType + ":");
            PviewLog.e(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * 检查GLES20是否有错误，如果有，log错误
     * @param op 出错时写入日志的操作名
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        // Each glGetError call returns and clears one flag, so only one pending error is logged
        // here and any others wait for later checks.
        if (error != GLES20.GL_NO_ERROR) {
            PviewLog.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public static void checkLocation(int location, String label) {
        // Attribute and uniform lookups return -1 for names missing or optimized out of the
        // program; this only logs and never throws.
        if (location < 0) {
            PviewLog.e("Unable to locate '" + label + "' in program");
        }
    }

    /**
     * Creates a texture from raw data.
     * @param data Image data, in a "direct" ByteBuffer.
     * @param width Texture width, in pixels (not bytes).
     * @param height Texture height, in pixels.
     * @param format Image data format (use constant appropriate for glTexImage2D(), e.g. GL_RGBA).
     * @return Handle to texture.
     */
    public static int createImageTexture(ByteBuffer data, int width, int height, int format) {
        int[] textureHandles = new int[1];
        int textureHandle;
        // 生成一个纹理对象
        GLES20.glGenTextures(1, textureHandles, 0);
        textureHandle = textureHandles[0];
        checkGlError("glGenTextures");
        // 绑定纹理对象
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
        // 设置过滤
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // No mipmaps are generated, so a non-mipmap MIN_FILTER is needed. With the default mipmap
        // filter the texture is incomplete and samples as black.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        checkGlError("loadImageTexture");
        // 加载数据到 GPU、纹理对象
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height,
                0, format, GLES20.GL_UNSIGNED_BYTE, data);
        checkGlError("loadImageTexture");
        return textureHandle;
    }

    /**
     * Creates a new FloatBuffer with the given data.
     * @param coords The coords.
     * @return The float buffer.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
        int allocType = coords.length * SIZEOF_FLOAT;
        // E.g. a quad of 4 x,y pairs is 8 floats, so 32 bytes.
        PviewLog.amd(TAG, "createFloatBuffer allocateDirect invoked! allocType: " + allocType);
        ByteBuffer bb = ByteBuffer.allocateDirect(allocType);
        // Native order lets GL read the floats exactly as the CPU wrote them.
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    /**
     * Writes GL version info to the log.
     */
    public static void logVersionInfo() {
        PviewLog.i(TAG, "vendor  : " + GLES20.glGetString(GLES20.GL_VENDOR));
        PviewLog.i(TAG, "renderer: " + GLES20.glGetString(GLES20.GL_RENDERER));
        PviewLog.i(TAG, "version : " + GLES20.glGetString(GLES20.GL_VERSION));
    }
}
