// Stand-in for the trace SDK's wake-up trace listener.
package cn.net.shoot.sharetracesdk;

public interface DalroVioWakeUpListener {

    void onWakeUp(AppData appData);
}
