/*
 * Maps each ad source to the SdkInitializer that prepares its network. Every constant overrides
 * the abstract initializer(). UNKNOWN builds one that reports success at once without doing any
 * setup, while the other four ask InitializerWrapper.obtain for the wrapper around their network's
 * initializer class. The constants hold no fields, so each call to initializer() performs its
 * lookup again.
 */
package trade.hulk2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.Keep;

import obrenor.SdkInitializer;
import obrenor.InitializerWrapper;

import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.gdtunion.GDTInitializer;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.pangolin.PangolinInitializer;

@Keep
public enum Source {
    UNKNOWN(null) {
        // 未知来源无需初始化，直接回调成功
        @Override
        public SdkInitializer initializer() {
            return new SdkInitializer() {
                @Override
                public void init(Context context, SdkInitializer.InitListener initListener) {
                    // A null context throws NullPointerException before the listener is touched; a
                    // null listener is simply skipped.
                    Intrinsics.checkNotNullParameter(context, "$noName_0");
                    if (initListener != null) {
                        initListener.onSuccess();
                    }
                }
            };
        }
    },
    PANGOLIN(null) {
        @Override
        public SdkInitializer initializer() {
            InitializerWrapper obtain = InitializerWrapper.obtain(PangolinInitializer.class);
            // Throws NullPointerException if obtain returns null, so callers always get a non-null
            // initializer. The other network constants repeat this check.
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain(PangolinInitializer::class.java)");
            return obtain;
        }
    },
    BAIDU(null) {
        @Override
        public SdkInitializer initializer() {
            InitializerWrapper obtain = InitializerWrapper.obtain(BaiduInitializer.class);
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain(BaiduInitializer::class.java)");
            return obtain;
        }
    },
    KWAD(null) {
        @Override
        public SdkInitializer initializer() {
            InitializerWrapper obtain = InitializerWrapper.obtain(KwadInitializer.class);
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain(KwadInitializer::class.java)");
            return obtain;
        }
    },
    TENCENT(null) {
        @Override
        public SdkInitializer initializer() {
            InitializerWrapper obtain = InitializerWrapper.obtain(GDTInitializer.class);
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain(GDTInitializer::class.java)");
            return obtain;
        }
    };

    Source() {
    }

    /**
     * Only delegates to the no-argument constructor; the marker is ignored.
     */
    Source(DefaultConstructorMarker marker) {
        this();
    }

    public abstract SdkInitializer initializer();
}
