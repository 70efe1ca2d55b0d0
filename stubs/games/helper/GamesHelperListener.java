// Stand-in for the Play Games sign-in helper's listener (a sign-in service). The callers only
// test for it and pass it to GamesHelper.setup, so it declares no members.
package games.helper;

public interface GamesHelperListener {
}
