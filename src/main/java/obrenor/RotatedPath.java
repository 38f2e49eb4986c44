/*
 * Holds a drawn path together with its shader source, input, blend mode and the rotation it was
 * recorded at. getRotatedPath turns the path into another rotation by rotating it about its stored
 * center. Instances are built with create, which fills every public field except matrix.
 */
package obrenor;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * 可按旋转角度变换的路径
 */

public class RotatedPath implements AlbumMarker {

    /**
     * Shader source, input, angle and blend mode travel with the path; nothing here reads them.
     */
    public ShaderLib.Source source;
    public ShaderLib.ShaderInput input;
    public float angle;
    public BlendMode mode;
    public Path path;
    public Matrix matrix = new Matrix();
    /**
     * Rotation in degrees that path was recorded at; getRotatedPath rotates by the difference from
     * this value.
     */
    public int rotation = 0;
    public float centerX;
    public float centerY;

    public RotatedPath(){

    }

    /**
     * Copies each argument into a new instance; the Path is stored by reference, not copied.
     */
    public static RotatedPath create(ShaderLib.Source source,
                                     ShaderLib.ShaderInput input,
                                     float angle,
                                     BlendMode mode,
                                     Path path,
                                     int rotation,
                                     float centerX,
                                     float centerY){
        RotatedPath item = new RotatedPath();
        item.source = source;
        item.input = input;
        item.angle = angle;
        item.mode = mode;
        item.path = path;
        item.rotation = rotation;
        item.centerX = centerX;
        item.centerY = centerY;
        return item;
    }

    /**
     * 获取变换矩阵
     */
    public Matrix getMatrix(int rotation) {
        // Returns the instance's own matrix field, which starts as a new identity Matrix.
        if(matrix == null){
            return null;
        }else{
            return matrix;
        }
    }

    /**
     * 获取按旋转角度变换后的路径
     */
    public Path getRotatedPath(int rotation) {
        // Rotation still needed, in degrees; e.g. stored 90 and requested 180 gives 90.
        final int rotationFixed = rotation - this.rotation;
        if (rotationFixed == 0) {
            // No rotation is needed, so the stored Path instance itself is returned, and changes
            // made by the caller reach this object.
            return this.path;
        } else {
            // The transform is applied to a copy so that the stored path keeps its recorded
            // rotation.
            Path rotatedPath = new Path(this.path);
            Matrix matrix = new Matrix();
            float cx, cy;
            // When the stored rotation is a quarter turn, the x and y of the center are swapped
            // before use as the pivot.
            if (this.rotation == 90 || this.rotation == 270) {
                cx = this.centerY;
                cy = this.centerX;
            } else {
                cx = this.centerX;
                cy = this.centerY;
            }
            matrix.setRotate(rotationFixed, cx, cy);
            // For a quarter turn the result is also shifted by (cy-cx, cx-cy); e.g. cx=100, cy=200
            // shifts by (100, -100).
            if (Math.abs(rotationFixed) == 90 || Math.abs(rotationFixed) == 270) {
                float diffXY = cy-cx;
                matrix.postTranslate(diffXY,-diffXY);
            }
            rotatedPath.transform(matrix);
            return rotatedPath;
        }
    }
}
