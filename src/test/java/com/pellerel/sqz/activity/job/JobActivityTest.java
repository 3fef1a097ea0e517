/*
 * Robolectric tests that open JobActivity with a job class in the "jobType" extra, press its
 * buttons and check what follows: the activity it starts next, its texts, toasts, the clipboard,
 * the decoded QR image, the ad counters and the balance. The ad singletons' shown counters,
 * MyApp.user and BaseData are static state, so the tests read a counter before acting and assert
 * only the change. The sign-in checks depend on the answers of the local AppServer and use waitFor
 * until those answers show up.
 */
package com.pellerel.sqz.activity.job;

import static com.pellerel.sqz.AppTestKit.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pellerel.sqz.AppTestKit;
import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.ad.WanpuAdActivity;
import com.pellerel.sqz.activity.ad.chaping.AiMengAdFu;
import com.pellerel.sqz.activity.ad.chaping.BayilaoyeAdFu;
import com.pellerel.sqz.activity.ad.chaping.YiChuAdFu;
import com.pellerel.sqz.activity.ad.chaping.YoumiAdFu;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.activity.huodong.ShaiziActivity;
import com.pellerel.sqz.activity.huodong.ZhuanPanActivity;
import com.pellerel.sqz.activity.jilu.JiluActivity;
import com.pellerel.sqz.activity.share.ErWerMaActivity;
import com.pellerel.sqz.activity.share.ShareActivity;
import com.pellerel.sqz.model.UserSession;
import com.pellerel.sqz.myad.activity.MyOfferActivity;
import com.pellerel.sqz.util.MyApp;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class JobActivityTest {

	/**
	 * setup() runs the lifecycle up to a resumed activity, so onCreate has already read the job
	 * class from the intent before any assertion runs.
	 */
	private static JobActivity open(Class<?> job) {
		return Robolectric.buildActivity(JobActivity.class,
				new Intent().putExtra("jobType", job)).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent from the shadow's queue. Each call therefore sees
	 * only the activity started by its own click. The intent is returned so that the caller can
	 * launch that screen with it.
	 */
	private static Intent clickFor(Activity a, int button, Class<?> expected) {
		a.findViewById(button).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The target screen is built from the intent the job screen produced, so its title shows the
	 * extras that were passed on.
	 */
	private static CharSequence titleOf(Class<? extends Activity> screen, Intent in) {
		return Robolectric.buildActivity(screen, in).setup().get().getTitle();
	}

	/**
	 * The sum covers all four interstitial networks, so a test can check that one ad was shown
	 * without knowing which network showed it.
	 */
	private static int adsShown() {
		return YiChuAdFu.getInstance().shown + AiMengAdFu.getInstance().shown
				+ YoumiAdFu.getInstance().shown + BayilaoyeAdFu.getInstance().shown;
	}

	/**
	 * This sets the session directly, with only a uid, and skips registration. The stub server
	 * therefore has no user with this uid.
	 */
	private static void fakeUser(long uid) {
		UserSession s = new UserSession();
		s.setUid(uid);
		MyApp.user = s;
	}

	@Test
	public void bestJobForwardsToOffers() {
		JobActivity a = open(BestJob.class);
		assertEquals("精品推荐", ((TextView) a.findViewById(R.id.textview_job_title)).getText());
		assertEquals("精选高额任务", ((TextView) a.findViewById(R.id.main_job_description)).getText());
		assertEquals("下载精品应用赚金币", ((TextView) a.findViewById(R.id.main_job_reward)).getText());
		assertNotNull(a.findViewById(R.id.main_job_jobicon).getBackground());
		// No click comes before this check. BestJob starts MyOfferActivity and finishes during
		// setup().
		assertEquals(MyOfferActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void activitiesJobOpensWheelAndDice() {
		JobActivity a = open(HuoDongJob.class);
		assertEquals("活动专区", ((TextView) a.findViewById(R.id.main_job_name)).getText());
		clickFor(a, R.id.bt_pool_zhuanpan_huodong, ZhuanPanActivity.class);
		clickFor(a, R.id.bt_pool_shaizi_huodong, ShaiziActivity.class);
		a.findViewById(R.id.layout_job_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void signInSharesThenSignsOncePerDay() {
		UserSession user = AppTestKit.registerUser();
		int ads = adsShown();
		JobActivity a = open(QiandaoJob.class);
		a.findViewById(R.id.bt_qqqiandao_qiandao).performClick();
		assertEquals("http://www.share-app.example/t/" + user.getId(),
				Tencent.shared.getString("targetUrl"));
		// 110 equals AppServer's START_BALANCE of 100 plus one SIGN_BONUS of 10.
		waitFor(() -> user.getBalance() == 110);
		assertEquals("签到成功，金币已到账", ShadowToast.getTextOfLatestToast());
		// One sign-in adds exactly one shown ad, counted across all four networks.
		assertEquals(ads + 1, adsShown());
		// A second sign-in on the same day gets st 3 from AppServer, which adds nothing. The
		// balance therefore stays at 110.
		a.findViewById(R.id.bt_qqqiandao_qiandao).performClick();
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(110, user.getBalance());
	}

	@Test
	public void shareJobCopiesLinkShowsQrSharesAndOpensRecords() throws Exception {
		fakeUser(42);
		// 42 is the uid set by fakeUser on the line above.
		String link = "http://www.share-app.example/t/42";
		JobActivity a = open(ShareJob.class);
		assertEquals(link, ((TextView) a.findViewById(R.id.label_sharejob_T2D)).getText().toString());
		a.findViewById(R.id.bt_sharejob_copyLink).performClick();
		assertEquals(link, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE))
				.getPrimaryClip().getItemAt(0).getText().toString());

		Intent qr = clickFor(a, R.id.bt_sharejob_twocode, ErWerMaActivity.class);
		ErWerMaActivity qrScreen = Robolectric.buildActivity(ErWerMaActivity.class, qr).setup().get();
		// The QR ImageView is the first child of the content frame.
		Bitmap bmp = ((BitmapDrawable) ((ImageView) ((ViewGroup) qrScreen.findViewById(
				android.R.id.content)).getChildAt(0)).getDrawable()).getBitmap();
		// getPixels fills the array row by row, with the stride equal to the width. ZXing then
		// binarizes the pixels and decodes them. This proves the image encodes the link, not just
		// that some image is shown.
		int[] px = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText());

		Intent share = clickFor(a, R.id.bt_sharejob_share, ShareActivity.class);
		ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		// The intent that ShareActivity started holds the actual ACTION_SEND intent in
		// EXTRA_INTENT, in the way a chooser intent does.
		Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("动动小手，话费到手~大家一起来《省钱赚》", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
		assertTrue(shareScreen.isFinishing());

		// The click on the first activity still works here because every earlier clickFor has
		// already taken its own intent off the queue.
		assertEquals("邀请记录", titleOf(JiluActivity.class, clickFor(a, R.id.bt_sharejob_request, JiluActivity.class)));
	}

	@Test
	public void groupBuyOpensWanpuWithJobType() {
		Intent in = clickFor(open(TuangouJob.class), R.id.bt_wppu, WanpuAdActivity.class);
		// The extra key here is "jobtype" in lower case, unlike the "jobType" key used to open
		// JobActivity.
		assertEquals("05", in.getStringExtra("jobtype"));
		assertEquals("团购服务 05", titleOf(WanpuAdActivity.class, in));
	}

	@Test
	public void signInAnswersAndConfig11Choice() {
		AppServer.start();
		fakeUser(1);// not registered: the server answers st 0
		// signIn is called directly on a QiandaoJob built over a plain Activity, so no JobActivity
		// is needed.
		QiandaoJob job = new QiandaoJob(Robolectric.buildActivity(Activity.class).setup().get());
		// Key "11" holds the list of interstitial codes. This test shows the mapping: "3" gives
		// Youmi, "4,5" gives Bayilaoye on both calls, "2,6" gives AiMeng, and "7" gives no ad.
		BaseData.put("11", "3");
		int youmi = YoumiAdFu.getInstance().shown;
		job.signIn();
		assertEquals(youmi + 1, YoumiAdFu.getInstance().shown);
		// Because uid 1 is unknown to the server, the answer is st 0, and this toast is the
		// result.
		waitFor(() -> "签到失败，网络错误".equals(ShadowToast.getTextOfLatestToast()));
		BaseData.put("11", "4,5");
		int bayi = BayilaoyeAdFu.getInstance().shown, aimeng = AiMengAdFu.getInstance().shown;
		job.signIn();
		job.signIn();
		assertEquals(bayi + 2, BayilaoyeAdFu.getInstance().shown);
		BaseData.put("11", "2,6");
		job.signIn();
		assertEquals(aimeng + 1, AiMengAdFu.getInstance().shown);
		BaseData.put("11", "7");// no such ad: nothing shown
		int all = adsShown();
		job.signIn();
		assertEquals(all, adsShown());
		// There are five signIn calls and each one ends in one toast. A count of 5 therefore means
		// every server answer has arrived.
		waitFor(() -> ShadowToast.shownToastCount() == 5);// every answer in
	}
}
