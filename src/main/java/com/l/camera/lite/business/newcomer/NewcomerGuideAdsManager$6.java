/*
 * Single-argument lambda that receives an AdSlot, attaches a listener carrying the captured
 * callbacks and slot values, then calls load on it.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import obrenor.AdSlot;

public final class NewcomerGuideAdsManager$6 extends Lambda implements Function1 {
	public final String $adId;
	public final String $adPlacement;
	public final Function0<Unit> $onDismissed;
	public final Function0<Unit> $onFailed;
	public final Function0<Unit> $onImpression;
	public final long $startTime;

	public NewcomerGuideAdsManager$6(
			final Function0<Unit> $onDismissed,
			final String $adPlacement,
			final String $adId,
			final long $startTime,
			final Function0<Unit> $onFailed,
			final Function0<Unit> $onImpression
	) {
		super(1);
		this.$onDismissed = $onDismissed;
		this.$adPlacement = $adPlacement;
		this.$adId = $adId;
		this.$startTime = $startTime;
		this.$onFailed = $onFailed;
		this.$onImpression = $onImpression;
	}

	@Override
	public Object invoke(Object object) {
		// An argument that is not an AdSlot fails this cast with ClassCastException; the result is
		// always Unit.
		showAd((AdSlot) object);

		return Unit.INSTANCE;
	}

	public final void showAd(AdSlot ad) {
		Intrinsics.checkNotNullParameter(ad, "ad");
		// The listener is set before load so events raised during loading reach it; each call
		// builds a new listener from the same captured values.
		ad.setAdListener(new NewcomerGuideAdsManager$6$1(this.$onDismissed, this.$adPlacement, this.$adId, this.$startTime, this.$onFailed, this.$onImpression));
		// Puts the loaded ad on screen over the top activity.
		ad.load();
	}
}
