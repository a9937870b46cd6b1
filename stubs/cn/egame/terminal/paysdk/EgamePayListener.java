// Stand-in for the Egame pay SDK's listener: the billing service answers a pay through one of
// these callbacks, handing back the params it was given.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void payCancel(Map<String, String> params);
}
