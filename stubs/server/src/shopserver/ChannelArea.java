// Stand-in for the app's shop server: the channel building (provinces to villages, village manager, register, products) endpoints.
package shopserver;

class ChannelArea {
    static void register(ShopServer server) {
    }
}
