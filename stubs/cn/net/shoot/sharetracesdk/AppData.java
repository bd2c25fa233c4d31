// Stand-in for the trace SDK's result: the trace's params and channel.
package cn.net.shoot.sharetracesdk;

public class AppData {

    private final String paramsData;
    private final String channel;

    public AppData(String paramsData, String channel) {
        this.paramsData = paramsData;
        this.channel = channel;
    }

    public String getParamsData() {
        return paramsData;
    }

    public String getChannel() {
        return channel;
    }
}
