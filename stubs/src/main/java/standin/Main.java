// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: the game with the mod, then one line at a time from standard input: "/..." runs
 * as the player's command, "tick N" runs N ticks; what the player is told is printed.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Game game = Game.get();
        print(game);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.startsWith("/")) {
                game.command(line);
            } else if (line.matches("tick \\d+")) {
                game.tick(Integer.parseInt(line.substring(5)));
            } else if (!line.isEmpty()) {
                System.out.println("Unknown input (use /command or tick N): " + line);
            }
            print(game);
        }
    }

    private static void print(Game game) {
        game.takeMessages().forEach(message -> System.out.println("[to player] " + message.getString()));
    }
}
