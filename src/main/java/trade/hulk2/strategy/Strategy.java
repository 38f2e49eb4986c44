package trade.hulk2.strategy;

import androidx.annotation.Keep;

/** An ad position's strategy, as the native "hulk" library parses it from JSON. */
@Keep
public final class Strategy {
}
