/*
 * Stand-in for the QESD HAL's session result (qesdtask.QesdkSessionResult), which openSession
 * returns: a status, the capability table as JSON text, and the new session id.
 */
package qesdtask;

public final class QesdkSessionResult {
    public int status;
    public String data;
    public int sessionId;
}
