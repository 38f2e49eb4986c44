package obrenor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * VipEquityPresenter's timer: arg1 1000 checks the rights (arg2 1 with the login prompt, 2
 * without), arg1 2000 refreshes the VIP state.
 */
public final class CountdownHandler extends Handler {
    public final VipEquityPresenter presenter;

    public CountdownHandler(VipEquityPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 1000) {
            presenter.checkRights(msg.arg2 == 1, VipEquityPresenter.access$getPendingCallback$p(presenter));
        } else if (msg.arg1 == 2000) {
            VipEquityPresenter.access$launchRefresh(presenter);
        }
    }
}
