/*
 * Builds the clickable agreement, privacy and terms sentences shown in TextViews, and keeps the
 * preference flag that decides whether the agreement dialog appears. shouldShowAgreement reads
 * that flag with a default of true, and saveAgreementState writes false to the same key pair, so
 * the dialog is offered until the save happens. The static disabled switch overrides the stored
 * flag. Each text method loads a sentence and its keywords from resources, marks each keyword
 * through setClickSpan, and each span's click goes through openWebPage to FeedbackActivity.
 */
package obrenor;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.oneandroid.cuthorcts.R;

/**
 * 描述：文件用来做用户隐私协议文案的处理
 */
public class AgreementSpanHelper {

    //用来存放弹出协议弹窗的key,用来保证该key值对应的协议弹窗只显示一次
    public static String prefKeyAgreed = StringDecoder.decode("");
    //就否要显示协议弹窗,用prefKeyAgreed作为key值进行存储
    public static String prefKeyPrivacy = StringDecoder.decode("");
    //存放协议弹窗的开关配置key
    public static String prefKeyTerms = StringDecoder.decode("");
    //用来判断是否需要显示隐私协议弹窗的开关配置
    public static boolean disabled = false;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Writes false to the same store and key that shouldShowAgreement reads, so later calls return
     * false even when disabled is off.
     */
    public static void saveAgreementState(Context context){
        CommonSharedPrefs.saveBoolean(prefKeyAgreed, context, prefKeyPrivacy, false);
    }

    /**
     * 判断是否需要展示协议弹窗
     */
    public static boolean shouldShowAgreement(Context context) {
        //disabled 表示是否需要显示隐私协议弹窗的开关配置
        if (disabled) {
            // The switch is checked before the preferences, so while it is true the stored flag is
            // never read.
            return false;
        }
        //默认索要显示隐私弹窗
        return CommonSharedPrefs.getBoolean(prefKeyAgreed, context, prefKeyPrivacy, true);
    }

    /**
     * 显示协议文案
     */
    public static void setAgreementText(Context context, TextView tv, final int agreeConfig) {
        //根据配置选择协议文案
        String umbrellaAgreement;
        // Only the value 1 selects the a_h sentence; 0, negative numbers and any other value fall
        // back to a_i.
        if (agreeConfig == 1) {
            umbrellaAgreement = context.getString(R.string.a_h);
        } else {
            umbrellaAgreement = context.getString(R.string.a_i);
        }
        //需要加载的最终协议
        final String showUrl = StringDecoder.decode("");
        //伞协议url
        final String umbrellaUrl = StringDecoder.decode("");
        // The builder is made from the same string that setClickSpan searches, so the indices it
        // finds fit the builder's text.
        SpannableStringBuilder builder = new SpannableStringBuilder(umbrellaAgreement);
        //展示有第三方共享协议的文案
        final String coreProtocolCopywriting = context.getString(R.string.a_j);
        final String thirdPartySharedCopywriting = context.getString(R.string.a_g);
        // The third-party keyword opens showUrl and the core keyword opens umbrellaUrl; both spans
        // report a stat event before opening the page.
        setClickSpan(builder, umbrellaAgreement, thirdPartySharedCopywriting, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                StatReporter.report(StringDecoder.decode(""), null, StringDecoder.decode(""));
                openWebPage(context, thirdPartySharedCopywriting, showUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the standard link look (link colour and underline), so the lines
                // after it must come later to replace colour and underline and add bold.
                super.updateDrawState(ds);
                //文字颜色
                ds.setColor(ContextCompat.getColor(context, R.color.cc));
                //链接设置
                ds.setUnderlineText(false);
                //设置字体粗体
                ds.setFakeBoldText(true);
            }

        });
        setClickSpan(builder, umbrellaAgreement, coreProtocolCopywriting, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                StatReporter.report(StringDecoder.decode(""), null, StringDecoder.decode(""));
                openWebPage(context, coreProtocolCopywriting, umbrellaUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //文字颜色
                ds.setColor(ContextCompat.getColor(context, R.color.cc));
                //链接设置
                ds.setUnderlineText(false);
                //设置字体粗体
                ds.setFakeBoldText(true);
            }

        });
        // The text is set only after both spans are attached, and without LinkMovementMethod the
        // spans would draw but never receive taps.
        tv.setText(builder);
        //可点击,不然点击失效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置高亮色为透明,不然点击显示默认蓝色背景
        tv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    //文字关键字换成对应超链接设置
    public static void setClickSpan(SpannableStringBuilder builder, String allStr, String keywords, ClickableSpan span) {
        //需要高亮的关键字可点击文字的起始位置
        int startIndex = allStr.indexOf(keywords);
        //startIndex:含， keywords.length()不含
        builder.setSpan(span, startIndex, startIndex + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Context context, String title, String showUrl) {
        // Each clickable span ends here, with the title, the address and a false flag passed as
        // the three extras.
        Intent mIntent = new Intent(context, FeedbackActivity.class);
        mIntent.putExtra(StringDecoder.decode(""), title);
        mIntent.putExtra(StringDecoder.decode(""), showUrl);
        mIntent.putExtra(StringDecoder.decode(""), false);
        context.startActivity(mIntent);
    }

    /**
     * 判断是否关闭加载隐私协议
     */
    public static boolean isAgreementDisabled(Context context) {
        // Reads a different key of the same store as the agreement flag, and also reports true
        // when nothing has been stored.
        return CommonSharedPrefs.getBoolean(prefKeyAgreed, context, prefKeyTerms, true);
    }

    /**
     * 展示隐私协议链接。共同部分
     */
    public static void setPrivacyText(final Context context, final TextView tv) {
        // A null context or view returns before any resource is read, so nothing is set on the
        // view.
        if (context == null || tv == null){
            return;
        }
        String absoluteAgreement = context.getString(R.string.au);
        String umbrellaAgreement = absoluteAgreement;
        //需要加载的最终协议
        final String showUrl = StringDecoder.decode("");
        //伞协议url
        final String umbrellaUrl = StringDecoder.decode("");
        SpannableStringBuilder builder = new SpannableStringBuilder(umbrellaAgreement);
        //需要加载的最终协议文案
        final String coreProtocolCopywriting = context.getString(R.string.afu);
        final String thirdPartyCopywriting = context.getString(R.string.a2z);
        //需要点击的第三方协议标题文字
        setClickSpan(builder, umbrellaAgreement, thirdPartyCopywriting, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWebPage(context, thirdPartyCopywriting, showUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //链接设置
                ds.setUnderlineText(false);
                //设置字体粗体
                ds.setFakeBoldText(true);
                // Colour comes last, after super, so white replaces the link colour. Unlike
                // setAgreementText, no stat is reported and the highlight colour is left
                // unchanged.
                ds.setColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
            }
        });
        setClickSpan(builder, umbrellaAgreement, coreProtocolCopywriting, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWebPage(context, coreProtocolCopywriting, umbrellaUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //链接设置
                ds.setUnderlineText(false);
                //设置字体粗体
                ds.setFakeBoldText(true);
                ds.setColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
            }
        });
        // The highlight colour is not cleared here, so a tap may show the platform's default
        // highlight.
        tv.setText(builder);
        //可点击,不然点击失效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 展示条款
     */
    public static void setTermsText(Context context, TextView tv) {
        // No null check here, unlike setPrivacyText, so context and tv must be non-null.
        String termsContent = context.getString(R.string.ag5);
        final String termsUrl = StringDecoder.decode("");
        SpannableStringBuilder builder = new SpannableStringBuilder(termsContent);
        String termsHint = context.getString(R.string.a2y);
        final String termsTitle = termsHint;
        //需要点击的条款标题文字
        setClickSpan(builder, termsContent, termsTitle, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                StatReporter.report(StringDecoder.decode(""), null, StringDecoder.decode(""));
                openWebPage(context, termsTitle, termsUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Only the colour is replaced, so the underline set by super stays on the terms
                // link.
                ds.setColor(ContextCompat.getColor(context, R.color.c5));
            }
        });
        tv.setText(builder);
        //可点击,不然点击失效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
