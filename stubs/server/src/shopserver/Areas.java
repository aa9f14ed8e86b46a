// Stand-in for the app's shop server: every area's endpoints, registered on start.
package shopserver;

class Areas {
    static void register(ShopServer server) {
        UserArea.register(server);
        ShopArea.register(server);
        PointBusinessArea.register(server);
        OrderArea.register(server);
        ServiceArea.register(server);
        PublicBusinessArea.register(server);
        ChannelArea.register(server);
        CommonArea.register(server);
        BikeArea.register(server);
        RedPacketArea.register(server);
        SmallChangeArea.register(server);
        NearbyArea.register(server);
    }
}
