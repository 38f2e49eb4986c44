package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

public class BitmapTexture extends GlTexture {
    public Bitmap bitmap;
    public float cornerRadius;
    public int textureId;

    /**
     * Reuses the bitmap from BitmapCache under key str; only on a miss is it decoded and cached,
     * so every instance with the same key shares one Bitmap. The int argument becomes
     * cornerRadius.
     */
    public BitmapTexture(Context context, String str, int i) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the decoded pixel size independent of screen density.
        options.inScaled = false;
        // RGB_565 has no alpha channel and uses 2 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapCache bitmapCache = BitmapCache.getInstance();
        Bitmap bitmap2 = bitmapCache.get(str);
        this.bitmap = bitmap2;
        if (bitmap2 == null) {
            this.bitmap = BitmapLoader.loadBitmap(context, str, options);
            BitmapCache.getInstance().put(str, this.bitmap);
        }
        this.cornerRadius = i;
    }

    @Override // obrenor.GlTexture
    public void draw(int i, RenderTarget renderTarget, boolean z) {
        // Re-attach the source and this texture when the input target changed
        if (this.renderTargets.size() < 2 || !renderTarget.equals(this.renderTargets.get(0))) {
            unbind();
            attach(renderTarget, 0);
            attach(this, 1);
        }
        // The GL texture is uploaded on first draw (never for a bitmap that failed to load);
        // release() resets the id to 0, so the next draw uploads it again.
        if (this.textureId == 0 && this.bitmap != null) {
            this.textureId = GlTextureLoader.load(this.bitmap);
        }
        super.draw(this.textureId, this, z);
        super.draw(i, renderTarget, z);
    }

    @Override
    public String getLabel() {
        return StringLookup.lookupTextWithValue02(this.cornerRadius);
    }

    @Override
    public void release() {
        super.release();
        // Only the GL texture is freed; the shared bitmap stays in the cache.
        int i = this.textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.textureId = 0;
        }
    }
}
