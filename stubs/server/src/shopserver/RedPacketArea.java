// Stand-in for the app's shop server: the red packet endpoints (params, send, get, detail, list, logs).
package shopserver;

class RedPacketArea {
    static void register(ShopServer server) {
    }
}
