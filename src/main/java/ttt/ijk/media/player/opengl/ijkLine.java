/*
 * Draws outlined rectangles over video frames with OpenGL ES 2.0. setSeiPos turns each bean's box
 * into a direct FloatBuffer of corner vertices and replaces any earlier set. The box is given as
 * x, y, width and height in a 0..1 range with the origin at top-left. onCreated compiles and links
 * a pass-through shader program and must run on the GL thread before onDrawFrame. onDrawFrame
 * binds each stored buffer to vPosition and draws it as a red line loop, so the buffer Vector is
 * shared by the setter and the draw loop.
 */
package ttt.ijk.media.player.opengl;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ijkLine extends ijkGLRenderer {
    private static final String TAG = "ijkLine";
    private static final int COORDS_PER_VERTEX = 3;//坐标(x,y,z)3个维度
    private static final int mSquareLeftTop = 1;
    private static final int mSquareRightTop = 2;
    private static final int mSquareLeftBottom = 3;
    private static final int mSquareRightBottom = 4;
    private int mProgram;
    /**
     * Holds one buffer per bean from the most recent setSeiPos call.
     */
    private Vector<FloatBuffer> mVertexPosBuffers = new Vector<>();

    private boolean mIsFristDraw = true;
    /**
     * Each buffer holds five vertices, but only the first four are drawn; GL_LINE_LOOP joins the
     * last drawn vertex back to the first by itself.
     */
    private int vertexCount = 4;
    /**
     * RGBA red, uploaded to the vColor uniform for every box.
     */
    private float[] color = {
            1f,0,0,1
    };


    public void setSeiPos(List<ijkSeiBean> posBean) {
        // Clearing first makes each call replace the previous boxes rather than add to them.
        resetVar();
        for (int i = 0; i < posBean.size(); i++) {
            ijkSeiBean bean = posBean.get(i);
            // The corners are added in perimeter order (left-top, right-top, right-bottom,
            // left-bottom, left-top), so the edges never cross; that gives 5 vertices of 3 floats,
            // 15 floats per box.
            List<Float> SquareVertex = new ArrayList<>();
            //build left-top
            buildSquareVertexBuffer(SquareVertex, mSquareLeftTop, bean.mXLocation, bean.mYLocation, bean.mWidth,
                    bean.mHeight);
            //build right-top
            buildSquareVertexBuffer(SquareVertex, mSquareRightTop, bean.mXLocation, bean.mYLocation, bean.mWidth,
                    bean.mHeight);
            //build right-bottom
            buildSquareVertexBuffer(SquareVertex, mSquareRightBottom, bean.mXLocation, bean.mYLocation, bean.mWidth,
                    bean.mHeight);
            //build left-bottom
            buildSquareVertexBuffer(SquareVertex, mSquareLeftBottom, bean.mXLocation, bean.mYLocation, bean.mWidth,
                    bean.mHeight);
            //build left-top
            buildSquareVertexBuffer(SquareVertex, mSquareLeftTop, bean.mXLocation, bean.mYLocation, bean.mWidth,
                    bean.mHeight);
            StringBuilder builder = new StringBuilder();
            float[] vertexBuffer = new float[SquareVertex.size()];
            for (int j = 0; j < SquareVertex.size(); j++) {
                vertexBuffer[j] = SquareVertex.get(j);
                builder.append(SquareVertex.get(j));
                builder.append(", ");
            }
            Log.d(TAG, "build square : " + builder.toString());
            // A direct buffer in native byte order is needed because glVertexAttribPointer reads
            // client memory outside the Java heap; 15 floats take 60 bytes.
            ByteBuffer bb = ByteBuffer.allocateDirect(vertexBuffer.length * 4); // 每个浮点数：4 bytes
            bb.order(ByteOrder.nativeOrder());
            FloatBuffer mVertexBuffer = bb.asFloatBuffer();
            mVertexBuffer.put(vertexBuffer);
            // Rewinds after put so GL reads from the first vertex.
            mVertexBuffer.position(0);

            mVertexPosBuffers.add(mVertexBuffer);
        }
        Log.d(TAG, "build square over ---------------------");
    }

    /**
     * Appends one vertex, (x, y, 0), for the corner chosen by edgeFlag, converting SEI coordinates
     * to clip space; an unknown flag appends only the z value.
     */
    private void buildSquareVertexBuffer(List<Float> SquareVertex, int edgeFlag, float Xleft, float Ytop,
                                         float width, float height) {
        switch (edgeFlag) {
            case mSquareLeftTop :
                SquareVertex.add(seiCoordinateXToOpenGL(Xleft));
                SquareVertex.add(seiCoordinateYToOpenGL(Ytop));
                break;
            case mSquareLeftBottom :
                SquareVertex.add(seiCoordinateXToOpenGL(Xleft));
                SquareVertex.add(seiCoordinateYToOpenGL(Ytop + height));
                break;
            case mSquareRightTop:
                SquareVertex.add(seiCoordinateXToOpenGL(Xleft + width));
                SquareVertex.add(seiCoordinateYToOpenGL(Ytop));
                break;

            case mSquareRightBottom :
                SquareVertex.add(seiCoordinateXToOpenGL(Xleft + width));
                SquareVertex.add(seiCoordinateYToOpenGL(Ytop + height));
                break;
            default: break;
        }
        // z is always 0, so every vertex has the 3 floats that the draw stride expects.
        SquareVertex.add((float)0.0f);
    }

    private void resetVar() {
        mVertexPosBuffers.clear();
    }

    @Override
    public int onDrawFrame(int param) {
        super.onDrawFrame(param);
        // The flag is set false in onCreated, so this logs once after each program creation.
        if (!mIsFristDraw) {
            Log.d("wzg", "ijkLine onDrawFrame....");
            mIsFristDraw = true;
        }
        GLES20.glUseProgram(mProgram);
        for (int i = 0; i < mVertexPosBuffers.size(); i++) {
            FloatBuffer mVertexBuffer = mVertexPosBuffers.get(i);
            // The locations are looked up per box, but the program is the same, so each lookup
            // gives the same handle.
            int mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                    COORDS_PER_VERTEX * 4, mVertexBuffer);
            int mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");
            GLES20.glUniform4fv(mColorHandle, 1, color, 0);
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, vertexCount);
            GLES20.glDisableVertexAttribArray(mPositionHandle);
        }
        return 0;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        final String vertexShaderCode =
                "attribute vec4 vPosition;" +
                        "void main() {" +
                        "  gl_Position = vPosition;" +
                        "}";
        final String fragmentShaderCode =
                "precision mediump float;" +
                        "uniform vec4 vColor;" +
                        "void main() {" +
                        "  gl_FragColor = vColor;" +
                        "}";
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);// 将片元着色器加入程序环境
        GLES20.glLinkProgram(mProgram);

        Log.d("wzg", "ijkLine onCreated....");
        // Arms the one-time log in onDrawFrame.
        mIsFristDraw = false;
    }

    public int loadShader(int type, String shaderCode) {
        // 根据type创建顶点着色器或者片元着色器
        int shader = GLES20.glCreateShader(type);
        // 将资源加入到着色器中，并编译
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void setmIsFristDraw(boolean mIsFristDraw) {
        this.mIsFristDraw = mIsFristDraw;
    }

    /** sei 坐标数据范围 ：左上 -> (0.0f, 0.0f) 右下 -> (1.0f, 1.0f)
     * OpenGL 坐标系：左上 -> (-1.0f, 1.0f)  右下 -> (1.0f, -1.0f)
     */
    private float seiCoordinateXToOpenGL(float x) {
        // Maps 0..1 to -1..1, for example x = 0.25 gives -0.5.
        return x * 2 - 1;
    }

    private float seiCoordinateYToOpenGL(float y) {
        // Flips the axis because OpenGL y points up, for example y = 0.25 gives 0.5 and y = 1
        // gives -1.
        return 1 - y * 2;
    }
}
