/*
 * Stand-in for the QESD HAL's task callback interface (qesdtask.QesdkTaskCallback), through which
 * the HAL answers tasks and hands on later reports.
 */
package qesdtask;

public interface QesdkTaskCallback {
    void onTask(int sessionId, String data);

    abstract class Stub implements QesdkTaskCallback {
    }
}
