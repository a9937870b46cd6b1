/*
 * Connects a Unity game to the EgamePay billing SDK. Unity-side code calls one of the public
 * purchase methods, which builds a map holding a tool alias and a description and posts Pay to the
 * main looper. Pay hands the map to EgamePay.pay and, from its listener, sends the outcome to the
 * "msg" method of a named Unity GameObject, then shows an alert. EgamePay.init runs in onCreate
 * before any purchase, and the analytics agent follows each pause and resume. thisActivity, set in
 * onCreate, is the context shared by exit and Pay.
 */
package com.dalbevex.routez.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set once in onCreate; exit and Pay read it, so they must not run before onCreate has stored
	 * it.
	 */
	Activity thisActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Unity activity's own setup runs first, then the activity is stored and the payment
		// SDK initialized, which every purchase depends on.
		super.onCreate(savedInstanceState);
		thisActivity = this;
		// Must complete before Pay reaches EgamePay.pay.
		EgamePay.init(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Forwarded after the superclass call, keeping the analytics agent's session in step with
		// the activity.
		EgameAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause so each pause reported to the agent is matched by a resume.
		EgameAgent.onResume(this);
	}
//退出
public void exit() {
		// exit can be called off the UI thread, so the CheckTool exit flow is posted onto it.
		thisActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.exit(thisActivity, new ExitCallBack() {
					@Override
					public void exit() {
						// Only this callback finishes the activity; cancel leaves the game
						// running.
						thisActivity.finish();					}

					@Override
					public void cancel() {
					}
				});
			}
		});
	}
	//支付 100金币
	public void VC100() {
		// Every purchase method has this shape: put the SDK alias and the description in a map,
		// then post Pay naming the GameObject and the success value. For VC100, success sends
		// "VC100" to IAPScreenGUIItem(Clone).msg.
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL1");
		payParams.put("toolsDesc","100金币");
		// Posting to the main looper makes Pay run on the main thread, and the caller returns at
		// once without waiting for the outcome.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC100");
			}
		});
	}
	//支付 40000金币
	public void VC40000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL2");
		payParams.put("toolsDesc","40000金币");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC40000");
			}
		});
	}
	//支付 70000金币
	public void VC70000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL3");
		payParams.put("toolsDesc","70000金币");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC70000");
			}
		});
	}
	//支付 110000金币
	public void VC110000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		// Aliases are matched by value, not by order: this amount uses TOOL15 while the next one
		// uses TOOL4.
		payParams.put("toolsAlias", "TOOL15");
		payParams.put("toolsDesc","110000金币");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC110000");
			}
		});
	}
	//支付 150000金币
	public void VC150000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL4");
		payParams.put("toolsDesc","150000金币");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC150000");
			}
		});
	}
	//支付 300000金币
	public void VC300000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL5");
		payParams.put("toolsDesc","300000金币");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"IAPScreenGUIItem(Clone)","msg","VC300000");
			}
		});
	}
	//支付 车钥匙上限
	public void FullRechargeEnergy() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL6");
		payParams.put("toolsDesc","购买车钥匙上限");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		// This purchase reports to EnergieUpgradeGUI(Clone) instead of the IAP screen.
		Pay(payParams,"EnergieUpgradeGUI(Clone)","msg","FullRechargeEnergy");
			}
		});
	}
	//支付 复活
	public void OnRepair() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL7");
		payParams.put("toolsDesc","复活");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		// The revive result goes to HUD(Clone), so the in-game HUD receives it.
		Pay(payParams,"HUD(Clone)","msg","OnRepair");
			}
		});
	}
	//支付 肌肉大黄蜂礼包
	public void Bunblebee() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL8");
		payParams.put("toolsDesc","肌肉大黄蜂礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		// The vehicle packs from here to ALL_Vehicle all report to GarageGUI(Clone).
		Pay(payParams,"GarageGUI(Clone)","msg","Bunblebee");
			}
		});
	}
	//支付 急速红蜘蛛礼包
	public void Starscream() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL9");
		payParams.put("toolsDesc","急速红蜘蛛礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","Starscream");
			}
		});
	}
	//支付 重装吉普礼包
	public void Hummer() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL10");
		payParams.put("toolsDesc","重装吉普礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","Hummer");
			}
		});
	}
	//支付 疯狂礼包
	public void TheMadness() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL11");
		payParams.put("toolsDesc","疯狂礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","TheMadness");
			}
		});
	}
	//支付 幽灵杀手礼包
	public void Agera() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL12");
		payParams.put("toolsDesc","幽灵杀手礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","Agera");
			}
		});
	}
	//支付 僵尸末日大礼包
	public void ALL_Vehicle() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "TOOL13");
		payParams.put("toolsDesc","僵尸末日大礼包");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","ALL_Vehicle");
			}
		});
	}
	//支付 遗失的宝藏
	public void VC60000() {
		final HashMap<String, String> payParams = new HashMap<String, String>();
		// Despite its VC name, this item uses TOOL14 and reports to GarageGUI(Clone), not the IAP
		// screen used by the other VC methods.
		payParams.put("toolsAlias", "TOOL14");
		payParams.put("toolsDesc","遗失的宝藏");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		@Override
		public void run() {
		Pay(payParams,"GarageGUI(Clone)","msg","VC60000");
			}
		});
	}
		//支付函数
		private void Pay(HashMap<String, String> payParams,final String gameobj,final String method,final String ret) {
				// Created before paying so whichever listener callback fires can set its message
				// and show it; declared final so the anonymous listener can capture it.
				final AlertDialog.Builder dialog = new AlertDialog.Builder(thisActivity);
				// The outcome arrives through the listener, and it always goes to gameobj.method:
				// ret on success, "-2" on failure, "-1" on cancel.
				EgamePay.pay(thisActivity, payParams, new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {
						// The text uses toolsDesc from the map the SDK passes back to the
						// callback.
						dialog.setMessage("道具" + params.get("toolsDesc")
								+ "支付成功");
						//支付成功，发送返回值ret
						UnityPlayer.UnitySendMessage(gameobj, method, ret);
						dialog.show();
					}

					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
						// Unity gets only the fixed code -2; the SDK's errorInt appears only in
						// the dialog text.
						dialog.setMessage("道具" + params.get("toolsDesc")
								+ "支付失败：错误代码：" + errorInt);
						 //支付失败-2
						UnityPlayer.UnitySendMessage(gameobj, method, "-2");
						dialog.show();
					}

					@Override
					public void payCancel(Map<String, String> params) {
						// Cancel sends -1, distinct from failure's -2, so Unity can tell the two
						// apart.
						dialog.setMessage("道具" + params.get("toolsDesc")
								+ "支付已取消");
						//支付取消-1
						UnityPlayer.UnitySendMessage(gameobj, method, "-1");
						dialog.show();
					}
				});
			}
}
