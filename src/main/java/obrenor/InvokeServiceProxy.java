/*
 * Client-side binder proxy that marshals a request and a callback binder into a parcel and sends
 * them as a one-way transaction. If the transaction is not delivered, it falls back to a
 * process-wide default implementation.
 */
package obrenor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远端接口的代理，以单向调用向远端发送请求数据和回调；发送失败时交给默认实现
 */
public final class InvokeServiceProxy implements IAIDLInvoke {
    public IBinder remote;

    public InvokeServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void invokeMethod(RequestData RequestData, ResponseCallback callback)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (RequestData != null) {
                // A leading 1 or 0 tells the receiving side whether a request object follows.
                data.writeInt(1);
                RequestData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is read; when transact returns false and a
            // default implementation exists, the call is handed to it.
            if (!remote.transact(2, data, null, 1) && ServiceDefaults.getDefaultImpl() != null) {
                ServiceDefaults.getDefaultImpl().invokeMethod(RequestData, callback);
            }
        } finally {
            // Returns the pooled parcel even when writing throws.
            data.recycle();
        }
    }

    public static IAIDLInvoke defaultImpl;
}
