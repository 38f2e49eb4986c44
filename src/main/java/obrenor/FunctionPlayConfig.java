/*
 * Reads feature settings from the single property source function_play_type.prop through
 * ConfigProvider.getInt, with a fallback per key and, for some keys, a lower bound. Every getter
 * reads again on each call and keeps no cache, so results follow whatever ConfigProvider returns
 * at that moment. The age-list getters build fresh lists in a fixed order. resolveServeValue maps
 * a feature name and a position onto one entry of those lists or onto a fixed string, and falls
 * back to "now".
 */
package obrenor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FunctionPlayConfig {

    /**
     * Every lookup in this class passes this name, so all keys below are read from one property
     * source.
     */
    private static final String CONFIG_NAME = "function_play_type.prop";
    /**
     * The unlock keys below lack private, so the rest of the package can see them, unlike the
     * other keys.
     */
    static final String KEY_FACE_FUSION_UNLOCK_CATEGORY = "face_fusion_unlock_category";
    static final String KEY_FACE_FUSION_UNLOCK_COUNT = "face_fusion_unlock_count";
    static final String KEY_MULTI_FACE_FUSION_UNLOCK_CATEGORY = "multi_face_fusion_unlock_category";
    static final String KEY_MULTI_FACE_FUSION_UNLOCK_COUNT = "multi_face_fusion_unlock_count";
    static final String KEY_FUSION_AGE_YOUNGER_UNLOCK_COUNT = "fusion_age_younger_unlock_count";
    static final String KEY_FUSION_AGE_OLD_UNLOCK_COUNT = "fusion_age_old_unlock_count";
    private static final String KEY_LOADING_FACE_FUSION_MIN_TIME = "face_fusion_loading_min_time";
    private static final String KEY_LOADING_SAVE_MIN_TIME = "save_loading_min_time";
    private static final String KEY_LOADING_OTHER_TRICKS_MIN_TIME = "other_tricks_loading_min_time";
    private static final String KEY_FACE_FUSION_SERVE_SELECT = "face_fusion_serve_select";
    private static final String KEY_MULTI_FUSION_SERVE_SELECT = "multi_fusion_serve_select";
    private static final String KEY_FUSION_YOUNGER_SERVE_SELECT = "fusion_younger_serve_select";
    private static final String KEY_FUSION_OLD_SERVE_SELECT = "fusion_old_serve_select";
    private static final String KEY_GROW_OLD_SERVE_SELECT = "grow_old_serve_select";
    private static final String KEY_GROW_YOUNGER_SERVE_SELECT = "grow_younger_serve_select";
    private static final String KEY_CHANGE_GENDER_SERVE_SELECT = "exchange_gender_serve_select";
    private static final String KEY_MAGIC_FACE_SERVE_SELECT = "magic_face_serve_select";
    private static final String KEY_BABY_PREDICT_SERVE_SELECT = "baby_predict_serve_select";
    private static final String KEY_FACE_VALUE_SERVE_SELECT = "face_value_serve_select";
    private static final String KEY_DELAY_FUSION = "delay_fusion";
    private static final String KEY_DELAY_GROW_YOUNG = "delay_grow_young";
    private static final String KEY_DELAY_GROW_OLD = "delay_grow_old";
    private static final String KEY_DELAY_MAGIC_FACE = "delay_magic_face";
    private static final String KEY_DELAY_CHANGE_GENDER = "delay_change_gender";
    private static final String KEY_DELAY_MAGIC_FACE_3D = "delay_magic_face_3d";
    private static final String KEY_DELAY_MAGIC_FACE_TWO_DIMENSIONAL =
            "delay_magic_face_two_dimensional";

    // grow_old
    private static final String KEY_GROW_OLD_1 = "grow_old_1";
    private static final String KEY_GROW_OLD_2 = "grow_old_2";
    private static final String KEY_GROW_OLD_3 = "grow_old_3";

    // young
    private static final String KEY_YOUNG_1 = "young_1";
    private static final String KEY_YOUNG_2 = "young_2";
    private static final String KEY_YOUNG_3 = "young_3";

    private static final String KEY_BABY_PREDICT_AGE = "baby_predict_age";

    // fusion_age_younger_select_index
    private static final String KEY_FUSION_AGE_YOUNGER_SELECT_INDEX =
            "fusion_age_younger_select_index";

    // fusion_age_old_select_index
    private static final String KEY_FUSION_AGE_OLD_SELECT_INDEX =
            "fusion_age_old_select_index";

    // fusion_younger_v3_unlock_count
    private static final String KEY_FUSION_YOUNGER_V3_UNLOCK_COUNT =
            "fusion_younger_v3_unlock_count";

    // fusion_old_v3_unlock_count
    private static final String KEY_FUSION_OLD_V3_UNLOCK_COUNT =
            "fusion_old_v3_unlock_count";

    /**
     * These are fallbacks and lower bounds for the getters. The same constant often serves as
     * both, so a missing key and a too-small value end up with the same result.
     */
    private static final int DEFAULT_MIN_THREE = 3;
    private static final int DEFAULT_MIN_FOUR = 4;
    private static final int DEFAULT_MIN_FIVE = 5;
    private static final int DEFAULT_UNLOCK_COUNT = 1;

    /**
     * 人脸融合 - 配置值大于0时为true
     */
    public static boolean isFaceFusionUnlockCategory() {
        // Any value of 1 or more enables the category, while 0, negatives and the fallback 0 all
        // give false.
        return ConfigProvider.getInt(CONFIG_NAME, KEY_FACE_FUSION_UNLOCK_CATEGORY, 0) > 0;
    }

    /**
     * 人脸融合 - 解锁次数，最小为1
     */
    public static int getFaceFusionUnlockCount() {
        // The fallback and the floor are both 1, so a stored 0 or -5 becomes 1 and a stored 3
        // stays 3.
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FACE_FUSION_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 多人脸融合 - 配置值大于0时为true
     */
    public static boolean isMultiFaceFusionUnlocked() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_MULTI_FACE_FUSION_UNLOCK_CATEGORY, 0) > 0;
    }

    /**
     * 多人脸融合 - 解锁次数，最小为1
     */
    public static int getMultiFaceFusionUnlockCount() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_MULTI_FACE_FUSION_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更年轻 - 选中序号，最小为1
     */
    public static int getFusionAgeYoungerSelectIndex() {
        // Although this is an index, it is floored at 1 like the counts, so the smallest index
        // returned is 1, not 0.
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_AGE_YOUNGER_SELECT_INDEX,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更年轻 - 解锁次数，最小为1
     */
    public static int getFusionAgeYoungerUnlockCount() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_AGE_YOUNGER_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更老 - 选中序号，最小为1
     */
    public static int getFusionAgeOldSelectIndex() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_AGE_OLD_SELECT_INDEX,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更老 - 解锁次数，最小为1
     */
    public static int getFusionAgeOldUnlockCount() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_AGE_OLD_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更年轻 v3 - 解锁次数，最小为1
     */
    public static int getFusionYoungerV3UnlockCount() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_YOUNGER_V3_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 年龄融合 更老 v3 - 解锁次数，最小为1
     */
    public static int getFusionOldV3UnlockCount() {
        return Math.max(ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_OLD_V3_UNLOCK_COUNT,
                DEFAULT_UNLOCK_COUNT), DEFAULT_UNLOCK_COUNT);
    }

    /**
     * 人脸融合 等待页最小时间，最小为4
     */
    public static int getFaceFusionLoadingMinTime() {
        // A configured 2 is raised to 4, while a configured 10 passes through unchanged.
        final int minTime = ConfigProvider.getInt(CONFIG_NAME, KEY_LOADING_FACE_FUSION_MIN_TIME,
                DEFAULT_MIN_FOUR);
        return Math.max(minTime, DEFAULT_MIN_FOUR);
    }

    /**
     * 保存等待页最小时间，最小为5
     */
    public static int getSaveLoadingMinTime() {
        // Same pattern with 5 as both fallback and floor, so no stored value can make this shorter
        // than 5.
        final int minTime = ConfigProvider.getInt(CONFIG_NAME, KEY_LOADING_SAVE_MIN_TIME,
                DEFAULT_MIN_FIVE);
        return Math.max(minTime, DEFAULT_MIN_FIVE);
    }

    /**
     * 其他玩法 等待页最小时间，最小为4
     */
    public static int getOtherTricksLoadingMinTime() {
        final int minTime = ConfigProvider.getInt(CONFIG_NAME, KEY_LOADING_OTHER_TRICKS_MIN_TIME,
                DEFAULT_MIN_FOUR);
        return Math.max(minTime, DEFAULT_MIN_FOUR);
    }

    /**
     * 人脸融合 服务选择
     */
    public static int getFaceFusionServeSelect() {
        // Serve selections are returned as stored, with no bounds check. The fallback differs by
        // feature: 2 here and for multi fusion, grow old, grow younger and magic face, and 0 for
        // the rest.
        return ConfigProvider.getInt(CONFIG_NAME, KEY_FACE_FUSION_SERVE_SELECT, 2);
    }

    /**
     * 多人脸融合 服务选择
     */
    public static int getMultiFusionServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_MULTI_FUSION_SERVE_SELECT, 2);
    }

    /**
     * 年龄融合 更年轻 服务选择
     */
    public static int getFusionYoungerServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_YOUNGER_SERVE_SELECT, 0);
    }

    /**
     * 年龄融合 更老 服务选择
     */
    public static int getFusionOldServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_FUSION_OLD_SERVE_SELECT, 0);
    }

    /**
     * 变老功能 服务选择
     */
    public static int getGrowOldServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_GROW_OLD_SERVE_SELECT, 2);
    }

    /**
     * 变年轻功能 服务选择
     */
    public static int getGrowYoungerServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_GROW_YOUNGER_SERVE_SELECT, 2);
    }

    /**
     * 性别互换 服务选择
     */
    public static int getExchangeGenderServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_CHANGE_GENDER_SERVE_SELECT, 0);
    }

    /**
     * 魔法表情 服务选择
     */
    public static int getMagicFaceServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_MAGIC_FACE_SERVE_SELECT, 2);
    }

    /**
     * AI宝宝预测 服务选择
     */
    public static int getBabyPredictServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_BABY_PREDICT_SERVE_SELECT, 0);
    }

    /**
     * 颜值评分 服务选择
     */
    public static int getFaceValueServeSelect() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_FACE_VALUE_SERVE_SELECT, 0);
    }

    /**
     * 延迟时间
     * 人脸融合
     */
    public static int getDelayFusion() {
        // Unlike the loading times, delay values are not floored. 5 is only the fallback, so a
        // stored 0 or negative value reaches the caller as is.
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_FUSION, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 变年轻
     */
    public static int getDelayGrowYoung() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_GROW_YOUNG, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 变老
     */
    public static int getDelayGrowOld() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_GROW_OLD, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 魔法表情
     */
    public static int getDelayMagicFace() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_MAGIC_FACE, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 变性别
     */
    public static int getDelayChangeGender() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_CHANGE_GENDER, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 魔法表情 3d
     */
    public static int getDelayMagicFace3d() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_MAGIC_FACE_3D, DEFAULT_MIN_FIVE);
    }

    /**
     * 延迟时间
     * 魔法表情 二次元
     */
    public static int getDelayMagicFaceTwoDimensional() {
        return ConfigProvider.getInt(CONFIG_NAME, KEY_DELAY_MAGIC_FACE_TWO_DIMENSIONAL,
                DEFAULT_MIN_FIVE);
    }

    /**
     * AI宝宝预测 年龄，不大于0时取3
     */
    public static int getBabyPredictAge() {
        // Only non-positive values are replaced, so 1 or 2 pass through even though the fallback
        // is 3, while 0 and -1 both become 3.
        final int age = ConfigProvider.getInt(CONFIG_NAME, KEY_BABY_PREDICT_AGE, DEFAULT_MIN_THREE);
        return age > 0 ? age : DEFAULT_MIN_THREE;
    }

    /**
     * 变老 年龄可配值
     */
    @NonNull
    public static List<Integer> getGrowOldAges() {
        // The fallbacks are -2, -4 and -6 in list order. resolveServeValue reads these by
        // position, so the order of the add calls below decides which value each period gets.
        final int age1 = ConfigProvider.getInt(CONFIG_NAME, KEY_GROW_OLD_1, -2);
        final int age2 = ConfigProvider.getInt(CONFIG_NAME, KEY_GROW_OLD_2, -4);
        final int age3 = ConfigProvider.getInt(CONFIG_NAME, KEY_GROW_OLD_3, -6);
        // A new list is built on every call, so a caller may modify it without affecting later
        // reads.
        final List<Integer> ages = new ArrayList<>();
        ages.add(age1);
        ages.add(age2);
        ages.add(age3);
        return ages;
    }

    /**
     * 变年轻 年龄可配值
     */
    @NonNull
    public static List<Integer> getYoungAges() {
        // Same layout as getGrowOldAges, with positive fallbacks 2, 4 and 6. Period 1 in
        // resolveServeValue reads the first of these.
        final int age1 = ConfigProvider.getInt(CONFIG_NAME, KEY_YOUNG_1, 2);
        final int age2 = ConfigProvider.getInt(CONFIG_NAME, KEY_YOUNG_2, 4);
        final int age3 = ConfigProvider.getInt(CONFIG_NAME, KEY_YOUNG_3, 6);
        final List<Integer> ages = new ArrayList<>();
        ages.add(age1);
        ages.add(age2);
        ages.add(age3);
        return ages;
    }

    /**
     * 性别互换 年龄可配值
     */
    @NonNull
    public static List<Integer> getChangeGenderAges() {
        // These two keys are written inline rather than as constants. resolveServeValue reaches
        // index 0 with period 0 and index 1 with period 2.
        final int age1 = ConfigProvider.getInt(CONFIG_NAME, "change_gender_man", 6);
        final int age2 = ConfigProvider.getInt(CONFIG_NAME, "change_gender_woman", -6);
        final List<Integer> ages = new ArrayList<>();
        ages.add(age1);
        ages.add(age2);
        return ages;
    }

    /**
     * 按功能类型与序号取对应的参数值，无匹配时返回 "now"
     */
    @NonNull
    public static String resolveServeValue(String valid, int period) {
        // Every early exit and every unmatched case returns this initial "now".
        String cosPath = "now";
        // A null or empty valid is caught here, before the switch, which would otherwise throw on
        // a null string.
        if (period < 0 || TextUtils.isEmpty(valid)) {
            return cosPath;
        }

        // Period 0 is accepted only for change_gender, and period 1 is rejected only for it. So
        // change_gender uses 0 and 2, while the other features start at 1.
        if (period == 0 && !"change_gender".equals(valid)) {
            return cosPath;
        }
        if (period == 1 && "change_gender".equals(valid)) {
            return cosPath;
        }

        switch (valid) {
            case "grow_old":
                final List<Integer> olds = getGrowOldAges();
                // The size check guards the 1-based lookup. With three ages, period 2 yields the
                // second value ("-4" by default), and period 4 falls back to "now".
                cosPath = olds.size() >= period ? String.valueOf(olds.get(period - 1)) : cosPath;
                break;

            case "younger":
                final List<Integer> youngers = getYoungAges();
                cosPath = youngers.size() >= period ? String.valueOf(youngers.get(period - 1)) :
                        cosPath;
                break;

            case "cartoon_face":
                // After the checks above, period is at least 1 here, and this fixed answer ignores
                // its value.
                cosPath = "1";
                break;

            case "photo_age":
                // photo_age yields an empty string rather than "now".
                cosPath = "";
                break;

            case "change_gender":
                final List<Integer> genders = getChangeGenderAges();
                // With two ages, period 0 passes the size check and reads index 0 ("6" by
                // default). Period 2 reads index 1 ("-6" by default), and period 3 fails the check
                // and leaves "now".
                if (genders.size() >= period) {
                    cosPath = period == 0 ? String.valueOf(genders.get(0)) :
                            String.valueOf(genders.get(period - 1));
                }
                break;
            // Unknown feature names keep "now".
            default:
                break;
        }
        return cosPath;
    }

    public static boolean isReservedSwitchEnabled() {
        // Returns false without consulting ConfigProvider.
        return false;
    }

    public static boolean isSpareSwitchEnabled() {
        return false;
    }

    /**
     * 颜值评分 - 配置值大于0时为true
     */
    public static Boolean hasFaceValueFortune() {
        // The fallback is 1, so this is true whenever getInt hands back its fallback. Unlike the
        // other switches, it returns a boxed Boolean.
        return ConfigProvider.getInt(CONFIG_NAME, "face_value_has_fortune", 1) > 0;
    }
}
