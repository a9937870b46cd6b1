// Stand-in for the exit service's callback: exit() when the player confirms quitting, cancel()
// when the player stays.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
