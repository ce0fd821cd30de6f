/*
 * Builds the offers screen, where four cards each grant credits through PrefManager at most once
 * per waiting period, with a banner ad at the bottom. Each card's click first checks a stored
 * last-claim time. If enough time has passed it runs its reward path; otherwise it shows an alert
 * from Utils. The video card loads a rewarded video and pays 50 credits in onRewarded. The two
 * wall cards load an interstitial and pay 50 or 10 when it closes, chosen by bannerType. The daily
 * card pays 20 at once and then offers the same video in a dialog.
 */
package com.NorriNor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.NorriNor.MainActivity;
import com.NorriNor.R;
import com.NorriNor.Utils.PrefManager;
import com.NorriNor.Utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OfferesFragment extends Fragment {
    private CardView card_CheckTask, card_dailyCheck, card_fantasticOffer, card_awesomeOfferWall;
    /**
     * Set by the clicked wall card just before showInterstitialAd runs. onAdClosed reads it to
     * pick the 10-credit alternate branch (1) or the 50-credit branch (any other value).
     */
    int bannerType = 0;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Starts at 2 and is set to 1 only by the daily dialog's yes button, which tells onRewarded to
     * close that dialog.
     */
    int watchVideoType = 2;
    PrefManager prefManager;
    private InterstitialAd mInterstitialAd;
    String interstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    ProgressDialog progressDialog;
    /**
     * Stays null until the daily card is first claimed; onRewarded checks for null before
     * dismissing.
     */
    private Dialog dialog = null;
    AdRequest interstitialAdRequest;
    String rewardVideoID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Assigned by both loadVideoAD and watchVideoCheckTask. onDestroy dereferences it, so it
     * relies on onCreateView having run loadVideoAD.
     */
    private RewardedVideoAd rewardedAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offeres, container, false);
        // The completion callback is empty, and the ad loads below go ahead without waiting for
        // it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        loadVideoAD();
        // The date checks and reward paths all read this field, so it must be set before any of
        // the click listeners below can fire.
        prefManager = new PrefManager();
        // The ad callbacks below dismiss this dialog. Because it is cancelable, the back key can
        // also close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Wait..");
        progressDialog.setCancelable(true);
        card_CheckTask = view.findViewById(R.id.card_check_task);
        card_fantasticOffer = view.findViewById(R.id.card_FantasticOfferWall);
        card_dailyCheck = view.findViewById(R.id.card_DialyCheck);
        card_awesomeOfferWall = view.findViewById(R.id.card_AwesomeOfferWall);

        card_CheckTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored video claim less than a day old, or one that fails to parse, sends the
                // user to the alert instead.
                if (checkVideoDate()) {
                    watchVideoCheckTask();
                } else {
                    Utils.getInstance().showAlertDialog(getActivity(), "Alert..!", "Today Rewards completed please collect reward tomorrow Thank you");
                }
            }
        });
        card_fantasticOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBannerDate()) {
                    // Zero selects the 50-credit branch of onAdClosed and the image-view date key.
                    bannerType = 0;
                    showInterstitialAd();
                } else {
                    Utils.getInstance().showAlertDialog(getActivity(), "Alert..!", "Today Rewards completed please collect reward tomorrow Thankyour");
                }
            }
        });


        card_dailyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A claim here is paid immediately inside showDialog, before any ad plays.
                if (dailyCheckInDate()) {
                    showDialog();
                } else {
                    Utils.getInstance().showAlertDialog(getActivity(), "Alert..!", "Today Rewards completed please collect reward tomorrow Thankyour");
                }
            }
        });
        card_awesomeOfferWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBannerAlternateDate()) {
                    // One selects the 10-credit branch of onAdClosed and the two-day alternate
                    // date key.
                    bannerType = 1;
                    showInterstitialAd();
                } else {
                    Utils.getInstance().showAlertDialog(getActivity(), "Alert..!", "Today Rewards completed please collect reward tomorrow Thankyour");
                }
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Loads the screen's banner with a plain request.
        mAdView.loadAd(adRequest);
        return view;
    }

    // The rewarded video is one for the whole app: a later screen's load must not call back into this one.
    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedAd.setRewardedVideoAdListener(null);
    }

    /**
     * Starts a rewarded video load with no listener of its own. The listener that shows the video
     * and pays credits is attached only in watchVideoCheckTask.
     */
    private void loadVideoAD() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        rewardedAd.loadAd(rewardVideoID, adRequest);

    }


    // True once at least a day has passed since the stored date.
    private boolean checkVideoDate() {

        boolean isvideoWatch = false;
        try {
            // The pattern must match the stored strings. A string that fails to parse throws, the
            // catch leaves the result false, and the card refuses the claim.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            Date date = Calendar.getInstance().getTime();
            Date ddLastdate = dateFormat.parse(prefManager.getLastVideoViewDate(getActivity()));
            Calendar c = Calendar.getInstance();
            c.setTime(ddLastdate);
            // Example: a claim on day D at 10:00 gives a threshold of D+1 at 10:00. A click at
            // 09:59 that day returns false, and one at 10:00 returns true. add carries into month
            // and year, so a claim on the last day of a year moves into the next year.
            c.add(Calendar.DAY_OF_YEAR, 1);
            Date dd = c.getTime();
            long pastDate = dd.getTime();
            long currentDate = date.getTime();
            isvideoWatch = currentDate >= pastDate;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isvideoWatch;
    }


    /**
     * Applies the same one-day rule as checkVideoDate, but reads the daily check-in key.
     */
    private boolean dailyCheckInDate() {
        boolean isvideoWatch = false;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            Date date = Calendar.getInstance().getTime();
            Date ddLastdate = dateFormat.parse(prefManager.getDailyCheckDate(getActivity()));
            Calendar c = Calendar.getInstance();
            c.setTime(ddLastdate);
            c.add(Calendar.DAY_OF_YEAR, 1);
            Date dd = c.getTime();
            long pastDate = dd.getTime();
            long currentDate = date.getTime();
            isvideoWatch = currentDate >= pastDate;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isvideoWatch;

    }

    /**
     * Applies the same one-day rule, but reads the image-view key that the 50-credit wall writes.
     */
    private boolean checkBannerDate() {
        boolean isvideoWatch = false;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            Date date = Calendar.getInstance().getTime();
            Date ddLastdate = dateFormat.parse(prefManager.getLastImageViewDate(getActivity()));
            Calendar c = Calendar.getInstance();
            c.setTime(ddLastdate);
            c.add(Calendar.DAY_OF_YEAR, 1);
            Date dd = c.getTime();
            long pastDate = dd.getTime();
            long currentDate = date.getTime();
            isvideoWatch = currentDate >= pastDate;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isvideoWatch;
    }

    // Same as the others, but with a two-day wait.
    private boolean checkBannerAlternateDate() {
        boolean isvideoWatch = false;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            Date date = Calendar.getInstance().getTime();
            Date ddLastdate = dateFormat.parse(prefManager.getBannerAlternateDate(getActivity()));
            Calendar c = Calendar.getInstance();
            c.setTime(ddLastdate);
            // Example: a claim on day D at 10:00 unlocks at D+2 at 10:00.
            c.add(Calendar.DAY_OF_YEAR, 2);
            Date dd = c.getTime();
            long pastDate = dd.getTime();
            long currentDate = date.getTime();
            isvideoWatch = currentDate >= pastDate;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isvideoWatch;
    }

    /**
     * Builds a fresh InterstitialAd on every call and shows it from onAdLoaded, so a card click
     * waits for the load to finish. The date write and the reward happen only in onAdClosed, after
     * the user dismisses the ad. A failed load ends silently and writes neither a date nor
     * credits.
     */
    private void showInterstitialAd() {
        try {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    try {
                        progressDialog.dismiss();
                        // Example: with 40 credits stored, the alternate wall saves 50 and the
                        // other wall saves 90, each only if Utils.checkValidation accepts the new
                        // total. The date is written and the toast shown either way, so a rejected
                        // total still uses up the claim.
                        if (bannerType == 1) {
                            prefManager.setBannerAlternateDate(getActivity(), Utils.getInstance().getCurrentDate());
                            Toast.makeText(getActivity(), "You collected coins " + 10, Toast.LENGTH_SHORT).show();

                            // PrefManager keeps no per-instance state, so this fresh instance
                            // reads the same stored total as the old one.
                            prefManager = new PrefManager();
                            int currentPoint = prefManager.getCreditPoint(getContext()) + 10;
                            if (Utils.getInstance().checkValidation(currentPoint)) {
                                PrefManager.setCreditPoint(getActivity(), currentPoint);
                            }
                        } else {
                            prefManager.setImageViewDate(getActivity(), Utils.getInstance().getCurrentDate());
                            Toast.makeText(getActivity(), "You collected coins " + 50, Toast.LENGTH_SHORT).show();

                            prefManager = new PrefManager();
                            int currentPoint = prefManager.getCreditPoint(getContext()) + 50;
                            if (Utils.getInstance().checkValidation(currentPoint)) {
                                PrefManager.setCreditPoint(getActivity(), currentPoint);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
            mInterstitialAd.setAdUnitId(interstitialID);
            interstitialAdRequest = new AdRequest.Builder().build();
            Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            mInterstitialAd.loadAd(interstitialAdRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pays the daily check-in before the dialog appears. The claim time is saved first, so a
     * second tap the same day fails dailyCheckInDate even if the user never answers the dialog.
     */
    public void showDialog() {
        try {

            prefManager.setDailyCheckDate(getActivity(), Utils.getInstance().getCurrentDate());
            Toast.makeText(getActivity(), "You collected coins " + 20, Toast.LENGTH_SHORT).show();

            prefManager = new PrefManager();
            int currentPoint = prefManager.getCreditPoint(getContext()) + 20;
            if (Utils.getInstance().checkValidation(currentPoint)) {
                PrefManager.setCreditPoint(getActivity(), currentPoint);
            }
            ((MainActivity) getActivity()).setCredits();
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the no button closes it directly. Otherwise onRewarded
            // closes it after the video path completes.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.daily_checkin_dialog_layout);
            Button btn_no = dialog.findViewById(R.id.btnDialogNo);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btn_yes = dialog.findViewById(R.id.btn_dialogYes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while the video loads and plays.
                    watchVideoType = 1;
                    watchVideoCheckTask();
                }
            });

            dialog.show();
            // Widens the shown dialog to the full screen width, with its height fitted to the
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the listener on the rewarded-video object and starts a new load. The video is shown
     * from onRewardedVideoAdLoaded, so playback starts as soon as loading finishes.
     */
    private void watchVideoCheckTask() {
        try {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLeftApplication() {

                    Toast.makeText(getActivity(), "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    prefManager = new PrefManager();
                    prefManager.setVideoViewDate(getActivity(), Utils.getInstance().getCurrentDate());
                    int currentPoint = prefManager.getCreditPoint(getContext()) + 50;
                    if (Utils.getInstance().checkValidation(currentPoint)) {
                        PrefManager.setCreditPoint(getActivity(), currentPoint);
                    }
                    if (watchVideoType == 1 && dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // A failed load only shows a toast. The video claim date is not written, so
                    // the video card can be tried again at once.
                    Toast.makeText(getActivity(), "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    progressDialog.dismiss();
                    if (rewardedAd.isLoaded()) {
                        rewardedAd.show();
                    }
                    Toast.makeText(getActivity(), "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Toast.makeText(getActivity(), "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoStarted() {
                    Toast.makeText(getActivity(), "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Toast.makeText(getActivity(), "onRewardedVideoCompleted", Toast.LENGTH_SHORT).show();
                }
            });
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();
            Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            rewardedAd.loadAd(rewardVideoID, adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
