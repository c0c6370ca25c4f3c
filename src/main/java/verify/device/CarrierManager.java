/*
 * Lazily created process-wide singleton holding a public carrier field; getInstance creates it on
 * first use, with double-checked locking on the class.
 */
package verify.device;

public class CarrierManager {

    /**
     * Starts null; nothing in this class assigns it.
     */
    public com.mob.secverify.carrier.b carrier;
    public static CarrierManager instance;

    public static CarrierManager getInstance() {
        if (instance == null) {
            synchronized (CarrierManager.class) {
                if (instance == null) {
                    instance = new CarrierManager();
                }
            }
        }
        return instance;
    }

}
