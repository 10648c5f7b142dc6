/*
 * Stand-in for the app's rate-config server (a placeholder in the code), served by LocalServer:
 * GET a/rate/dkdjo.json answers the RateBean {beat} that [beat] holds now (1 enables the rate
 * dialog), so a run or test sets the config that the app then decides from.
 */
package localserver

class RateConfigService(var beat: Int) {
    fun addTo(server: LocalServer): LocalServer =
        server.routeRaw("a/rate/dkdjo.json") { exchange -> LocalServer.reply(exchange, 200, mapOf("beat" to beat)) }
}
