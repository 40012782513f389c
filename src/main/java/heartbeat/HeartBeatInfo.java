/*
 * Contract mapping a heartbeat tag to an integer heartbeat code.
 */
package heartbeat;

public interface HeartBeatInfo
{
    int getHeartBeatCode(final String heartBeatTag);
}
