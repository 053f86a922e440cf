/*
 * Stand-in for the QESD HAL's event callback interface (qesdhal.QesdkEventCallback), through which
 * the HAL reports events that answer no request.
 */
package qesdhal;

public interface QesdkEventCallback {
    void onUnExpectedEvents(int event, String eventDetail);

    abstract class Stub implements QesdkEventCallback {
    }
}
