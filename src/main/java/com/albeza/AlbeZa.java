/*
 * Keeps a single process-wide registry for the callback objects the game supplies for init, login,
 * logout, exit, account-switch and pay events, and passes debug and orientation flags on to
 * AppConfig. Every setter returns the same instance so registrations can be chained, and each
 * getter returns whatever was last set for that event, or null if nothing was.
 */
package com.albeza;

import com.albeza.notifier.ExitNotifier;
import com.albeza.notifier.InitNotifier;
import com.albeza.notifier.LoginNotifier;
import com.albeza.notifier.LogoutNotifier;
import com.albeza.notifier.PayNotifier;
import com.albeza.notifier.SwitchAccountNotifier;
import com.albeza.util.AppConfig;

public final class AlbeZa {
	
	private AlbeZa(){
		//私有构造，防止外部创建实例
	};
		
	/**
	 * The holder idiom defers creating the instance until getInstance first touches AlbeZaHolder,
	 * and the JVM's class initialization makes that creation happen once even across threads.
	 */
	private static class AlbeZaHolder{
		private static AlbeZa instance = new AlbeZa();
	}
	public static AlbeZa getInstance() {
		return AlbeZaHolder.instance;
	}
	
    /**
     * Each notifier stays null until its setter runs, so any code reading it through a getter must
     * handle null.
     */
    private InitNotifier initNotifier = null;
    private LoginNotifier loginNotifier = null;
    private LogoutNotifier logoutNotifier = null;
    
    private ExitNotifier exitNotifier = null;
    private SwitchAccountNotifier switchAccountNotifier = null;
    private PayNotifier payNotifier = null;
    
    
    public AlbeZa setInitNotifier(InitNotifier notifier) {
    	initNotifier = notifier;
    	// Returning the holder's instance gives the same object as this, because the private
    	// constructor allows no other instance.
    	return  AlbeZaHolder.instance;
    }
    public AlbeZa setLoginNotifier(LoginNotifier notifier) {
    	loginNotifier = notifier;
    	return AlbeZaHolder.instance;
    }
    public AlbeZa setLogoutNotifier(LogoutNotifier notifier) {
    	logoutNotifier = notifier;
    	return AlbeZaHolder.instance;
    }
    public AlbeZa setExitNotifier(ExitNotifier notifier) {
    	exitNotifier = notifier;
    	return AlbeZaHolder.instance;
    }
    public AlbeZa setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
    	switchAccountNotifier = notifier;
    	return AlbeZaHolder.instance;
    }
    public AlbeZa setPayNotifier(PayNotifier notifier) {
    	payNotifier = notifier;
    	return AlbeZaHolder.instance;
    }
    /**
     * No field is kept here; the flag lives only in AppConfig, so reading it back must go through
     * AppConfig.
     */
    public AlbeZa setDebugMode(boolean debugMode) {
    	AppConfig.getInstance().setDebugMode(debugMode);
    	return AlbeZaHolder.instance;
    }
    public AlbeZa setIsLandScape(boolean isLandScape) {
    	AppConfig.getInstance().setIsLandScape(isLandScape);
    	return AlbeZaHolder.instance;
    }
    public InitNotifier getInitNotifier() {
		return initNotifier;
	}
	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}
	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}
	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}
	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}
	public PayNotifier getPayNotifier() {
		return payNotifier;
	}
    
}
