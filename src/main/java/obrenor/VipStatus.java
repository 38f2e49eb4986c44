package obrenor;

/**
 * The VIP rights of the signed-in account: status 1 is VIP, expireTime in milliseconds.
 */
public class VipStatus {
    public final int status;
    public final long expireTime;

    public VipStatus(int status, long expireTime) {
        this.status = status;
        this.expireTime = expireTime;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
