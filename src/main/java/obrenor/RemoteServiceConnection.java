/*
 * Obtains a text value and an enabled flag, first through RemoteConfigReader and, if that leaves
 * the text empty, from a bound service in another package. resolveRemote starts the process,
 * bindRemoteService binds with BIND_AUTO_CREATE, and onServiceConnected makes two transactions and
 * then unbinds at once. Results go into static fields, so every instance shares them.
 */
package obrenor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

public class RemoteServiceConnection implements ServiceConnection {

    public final Context context;
    /**
     * Stays empty or null until a value is found; once it holds text, resolveRemote does nothing.
     */
    public static String remoteText;
    public static boolean remoteEnabled;

    public RemoteServiceConnection(Context targetContext) {
        this.context = targetContext;
    }
    /**
     * Volatile because the connection callbacks set and clear it while the query methods read it.
     */
    public volatile IBinder binder;
    /**
     * Transaction code 1 sends only the interface token and reads a string reply; any exception,
     * including one rethrown by readException, yields null.
     */
    public String queryRemoteText() {
        if (binder == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode(""));
            binder.transact(0x01, data, reply, 0);
            reply.readException();
            String body = reply.readString();
            return body;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                reply.recycle();
                data.recycle();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be stored before the queries, which return null or false while it is
        // null; unbinding waits until both replies are read.
        this.binder = service;
        remoteText = queryRemoteText();
        remoteEnabled = queryRemoteEnabled();
        unbindSelf();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.binder = null;
    }


    public void resolveRemote() {
        if (TextUtils.isEmpty(remoteText)) {
            // Falls back to the remote service when the local reader yields nothing.
            RemoteConfigReader reader = new RemoteConfigReader();
            if (reader.read(context)) {
                remoteText = reader.text;
                remoteEnabled = reader.enabled;
                // The reader succeeded but gave no text, so the service is tried as well.
                if (TextUtils.isEmpty(remoteText)) bindRemoteService();
            } else {
                bindRemoteService();
            }
        }
    }
    /**
     * Transaction code 2 sends the token plus the int 1 and treats any nonzero reply as true; any
     * failure gives false.
     */
    public boolean queryRemoteEnabled() {
        if (binder == null) {
            return false;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode(""));
            data.writeInt(1);
            binder.transact(0x02, data, reply, 0);
            reply.readException();
            int value = reply.readInt();
            return value != 0;
        } catch (Exception e) {
            return false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    /**
     * Binds only if the package is both installed and enabled; otherwise, or if bindService
     * throws, remoteText is assigned directly and no connection is made.
     */
    public final void bindRemoteService() {
        if (PackageUtils.isInstalled(context,StringDecoder.decode(""))
                && isPackageEnabled(context,StringDecoder.decode(""))) {
            {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setPackage(StringDecoder.decode(""));
                try {
                    context.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    remoteText = StringDecoder.decode("");
                }
            }
        } else {
            remoteText = StringDecoder.decode("");
        }
    }
    public final void unbindSelf() {
        try {
            context.getApplicationContext().unbindService(this);
        } catch (Exception ignored) {
        }
    }
    /**
     * Returns false when the lookup throws, for example for a package that is not installed.
     */
    public final boolean isPackageEnabled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.enabled;
        } catch (Exception e) {
            return false;
        }
    }
}
