package stubs

import java.io.File

/**
 * Stand-in for the restaurant's own backend (api.php), which can't be reached from here: one
 * server on this machine for every api.php?action=… call of the app and its menu module. The
 * string resource selvavio_api points at it (port 8095). Each action works on the data files in
 * stubs/ and on the stub's state in memory:
 * - menu: the menu of stubs/menu.json (sections, items, mods, a gallery section).
 */
class BackendStub(port: Int = PORT, private val dataDir: File = File("stubs")) : StubServer(port) {

    private val actions = HashMap<String, (Request) -> Any>()

    init {
        handle("/") { request ->
            val action = request.param("action")
            actions[action]?.invoke(request) ?: Reply(404, mapOf("error" to mapOf("message" to "Неизвестное действие: $action")))
        }
        action("menu") { File(dataDir, "menu.json").readText() }
    }

    private fun action(name: String, handler: (Request) -> Any) {
        actions[name] = handler
    }

    companion object {
        const val PORT = 8095
    }
}
