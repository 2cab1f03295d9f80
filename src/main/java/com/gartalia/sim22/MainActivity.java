/*
 * Runs a game on six nodes placed as a hexagon, joined by fifteen board lines that two sides, BLUE
 * and RED, claim one at a time; a side that closes a triangle in its own colour loses. Touch
 * events record which node a drag starts and ends on, then call onDraw(), which through colors()
 * applies the gesture as a move in twoplayer() or singleplayer(), calls winner(), and repaints an
 * off-screen bitmap that an ImageView shows. In single-player mode the person is BLUE, and
 * takeLine() answers each accepted line with a random RED line, preferring lines that filter()
 * says will not close a RED triangle. A CountDownTimer gives each move ten ticks and forces a
 * timeout result when they run out, and win and loss tallies are kept in SharedPreferences. All of
 * this shares the fields of one activity instance: BL and RL hold ownership, CD and CU the current
 * gesture, and FLAG the turn and game state.
 */
package com.gartalia.sim22;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Random;

/**
 * Game state is held only in instance fields with the initialisers below, so a new game needs a
 * new instance; the restart button gets one through recreate().
 */
public class MainActivity extends Activity {
    Button twoplayerBT,singleplayerBT;
    Bitmap bitmap;
    Canvas canvas;
    /**
     * cpaint0 to cpaint5 fill nodes 0 to 5. colors() sets each one to cyan while its node is where
     * the current drag began (CD) and to orange otherwise, and the result screen sets all of them
     * back to orange.
     */
    Paint cpaint1 = new Paint();
    Paint cpaint2 = new Paint();
    Paint cpaint3 = new Paint();
    Paint cpaint4 = new Paint();
    Paint cpaint5 = new Paint();
    Paint cpaint0 = new Paint();
    /**
     * lpaintN draws board line N. paintInitialization() gives it a grey or RED colour and a stroke
     * of height / 50; onDraw() fades every line paint to alpha 30 each frame, and colors() lifts
     * taken lines to 200 and gives them their owner's colour.
     */
    Paint lpaint1 = new Paint();
    Paint lpaint2 = new Paint();
    Paint lpaint3 = new Paint();
    Paint lpaint4 = new Paint();
    Paint lpaint5 = new Paint();
    Paint lpaint6 = new Paint();
    Paint lpaint7 = new Paint();
    Paint lpaint8 = new Paint();
    Paint lpaint9 = new Paint();
    Paint lpaint10 = new Paint();
    Paint lpaint11 = new Paint();
    Paint lpaint12 = new Paint();
    Paint lpaint13 = new Paint();
    Paint lpaint14 = new Paint();
    Paint lpaint15 = new Paint();

    /**
     * X, Y is where the current drag went down, MX, MY its latest move point and UX, UY where it
     * was released; the drag line is drawn from X, Y to MX, MY.
     */
    float MX,MY,UX,UY,X,Y;
    ImageView twoplayerview,singleplayerview;
    /**
     * width and height come from the display size in onCreate(), and every node position, hit box,
     * stroke width and text size scales from them. move is 1 from the first ACTION_MOVE until
     * release and picks the drag line's colour.
     */
    int width,height,move=0;
    int BL[] = new int[16];
    int RL[] = new int[16];
    Paint linemove = new Paint();
    /**
     * CD[n] and CU[n] are 1 when the drag went down, or came up, inside node n's hit box, for
     * nodes 0 to 5. onTouchEvent() rewrites them on every ACTION_DOWN and ACTION_UP, so they
     * describe only the latest gesture.
     */
    int CD[] = new int[6];
    int CU[] = new int[7];
    /**
     * text draws the large heading (NEXT or WINNER) and text1 the smaller START1 line beneath it;
     * both are centre-aligned, so passing wmid as x centres them.
     */
    Paint text = new Paint();
    Paint text1 = new Paint();
    TextView tv1,tv2,tv3,tv4;
    Button RESTARTBT,EXITBT;
    /**
     * FLAG[0] counts node hits in the current gesture, and 2 means a node-to-node drag waiting to
     * be applied. FLAG[1] is the two-player turn, 0 for BLUE and 1 for RED. FLAG[2] is the result:
     * 0 while playing, 1 once BLUE has closed a triangle so RED wins, 2 once RED has so BLUE wins.
     * FLAG[3] becomes 1 when a move times out. A nonzero FLAG[2] or FLAG[3] makes onTouchEvent()
     * ignore input.
     */
    int FLAG[] = new int[4];
    Button redstartBT,bluestartBT;
    Button clearBT;
    /**
     * count is the ticks left for the current move; each accepted move sets it back to 10 and the
     * timer's onTick() lowers it by one. onetime counts onDraw() passes that saw a node-to-node
     * gesture, and only the first of them can start the timer.
     */
    int count = 10,onetime=0;
    /**
     * Holds i while board line i is free and 0 once either side has it; LR[0] stays 0, so a zero
     * entry always means there is nothing to pick.
     */
    int LR[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}; //Line Remaining
    /**
     * Same as LR, but filter() also zeroes free lines that would close a RED triangle, so its
     * nonzero entries are the lines RED can take without losing.
     */
    int FLT[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}; //Filter
    int LN=0;
    int SUM,SUMLR; //Sum of Filter & LR
    /**
     * Started from colors() after the first completed gesture; its callbacks lower count and end
     * the game on a timeout.
     */
    MyCountDownTimer MCT;
    ProgressBar progressBar;
    /**
     * WINNER and NEXT are drawn in the large font near the top and START1 below them in the small
     * font; setting NEXT or START1 to an empty string hides that text.
     */
    String WINNER="";
    String NEXT="";
    String START1="Draw a line between any two nodes";
    /**
     * next and prev are RED's picks in single-player mode and persist between takeLine() calls.
     * REDVALUE and BLUEVALUE are the two-player tallies and WINVALUE and LOSEVALUE the
     * single-player ones, loaded by getValue() and raised by the save methods.
     */
    int next,prev,REDVALUE,BLUEVALUE,LOSEVALUE,WINVALUE;
    SharedPreferences sp1;
    Switch switch1;
    /**
     * MODE stays empty until a start button sets "TWO" or "SINGLE"; getValue(), colors(),
     * winner(), the save methods and onDraw() all branch on it. TIMER is read from the switch when
     * a game starts.
     */
    String MODE="",TIMER="ON";
    int rval;
    Button startbt;
    /**
     * SharedPreferences file and keys: RED and BLUE hold the two-player win counts, WIN and LOSE
     * the single-player person's results.
     */
    public static final String mypreference="mypref";
    public static final String REDKEY="RED";
    public static final String BLUEKEY="BLUE";
    public static final String WINKEY="WIN";
    public static final String LOSEKEY="LOSE";
    /**
     * An inner class, so its callbacks read and write the activity's count, FLAG, MCT and canvas
     * directly.
     */
    public class MyCountDownTimer extends CountDownTimer{
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Starting from 10 after a move, the tenth tick brings count to 0, about ten seconds
            // at the 1000 ms interval.
            count--;
            progressBar.setProgress(count);
            // A timeout counts only while no triangle has decided the game. FLAG[3] = 1 both
            // blocks further touches and makes onDraw() show the timeout result, with the winning
            // side chosen from FLAG[1].
            if (count == 0 && FLAG[2]==0) {
                FLAG[3] = 1;
                // onDraw() cancels the timer only in its FLAG[2] branch, which a timeout does not
                // reach, so this cancel is what stops further ticks.
                MCT.cancel();
                onDraw(canvas);
            }
        }
        @Override
        public void onFinish() {
            // Reached after each 120 seconds. A game still running goes on in a new run, whose
            // first tick takes the place of this one, so only count decides a timeout.
            if(FLAG[2]==0) {
                MCT.start();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById() calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Display display = this.getWindowManager().getDefaultDisplay();
        //Getting SCREENSIZE
        Point mydisplay = new Point();
        display.getSize(mydisplay);
        // width and height are read only here, and paintInitialization() and the bitmap created
        // below both depend on them, so this has to come first.
        width = mydisplay.x;
        height = mydisplay.y;
        // initialize variables
        tv1 = findViewById(R.id.tv1);
        tv3 = findViewById(R.id.tv3);
        tv2 = findViewById(R.id.tv2);
        tv4 = findViewById(R.id.tv4);
        twoplayerBT = findViewById(R.id.twoplayerBT);
        clearBT = findViewById(R.id.clearBT);
        singleplayerBT = findViewById(R.id.singleplayerBT);
        RESTARTBT = findViewById(R.id.RESTARTBT);
        EXITBT = findViewById(R.id.EXITBT);
        redstartBT = findViewById(R.id.redstartBT);
        bluestartBT = findViewById(R.id.bluestartBT);
        startbt = findViewById(R.id.startbt);
        progressBar = findViewById(R.id.progressBar);
        // Ticks every 1000 ms in runs of 120000 ms. It is first started only from colors(), after
        // the first gesture, and only when TIMER is ON; onFinish() starts each further run.
        MCT=new MyCountDownTimer(120000,1000);
        switch1 = findViewById(R.id.switch1);
        // The restart button stays hidden until a mode is chosen.
        RESTARTBT.setVisibility(View.INVISIBLE); //INVISIBLE Game Restart Button
        //OnClick RESTARTBT
        RESTARTBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setProgress(0);
                // Cancelling first stops ticks from the instance being discarded. recreate() then
                // builds a new instance whose fields start again from their initialisers, which
                // resets BL, RL, LR, FLT, FLAG and count.
                MCT.cancel();
                recreate();
                switch1.setChecked(true);
            }
        });

        //Refresh Button
        clearBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroes only the tallies of the current MODE, in storage and on screen; while
                // MODE is still empty it does nothing. commit() writes synchronously before the
                // labels change.
                sp1 = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp1.edit();
                if(MODE.equals("TWO")){
                    editor.putInt(REDKEY,0);
                    editor.putInt(BLUEKEY,0);
                    editor.commit();
                    tv2.setText(String.valueOf(BLUEVALUE=0));
                    tv4.setText(String.valueOf(REDVALUE=0));
                }

                else if(MODE.equals("SINGLE")){
                    editor.putInt(LOSEKEY,0);
                    editor.putInt(WINKEY,0);
                    editor.commit();
                    WINVALUE=LOSEVALUE=REDVALUE=0;
                    tv4.setText("0"+" times");
                    tv2.setText("0"+" times");
                }
            }
        });

        //exit
        EXITBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled before the activity finishes so that its callbacks stop.
                MCT.cancel();
                finish();
                onDestroy();
            }
        });
        // Runs while RL is all zero, so every line starts grey; the stroke widths need height,
        // which is already set above.
        paintInitialization();
        twoplayerview = findViewById(R.id.twoplayerview);
        singleplayerview = findViewById(R.id.singleplayerview);
        // Setting width and height for bitmap
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // One RGB_565 bitmap the size of the display holds each frame; canvas draws into it, and
        // onDraw() repaints all of it from a black fill on every call.
        canvas = new Canvas(bitmap);
        //OnClick twoplayerBT
        twoplayerBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MODE is set before getValue(), which picks its labels by MODE. The switch is
                // read once and then hidden, so the timer setting cannot change mid-game.
                startbt.setVisibility(View.INVISIBLE);
                twoplayerBT.setVisibility(View.INVISIBLE);
                singleplayerBT.setVisibility(View.INVISIBLE);
                MODE="TWO";
                getValue();
                NEXT="First Player: BLUE";
                switch1.setVisibility(View.INVISIBLE);
                // TIMER decides only whether colors() starts MCT at the first move; with it OFF
                // the bar is hidden, count is never lowered and no timeout can occur.
                if(switch1.isChecked()){
                    TIMER="ON";
                    progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    TIMER = "OFF";
                    progressBar.setVisibility(View.INVISIBLE);
                }
                RESTARTBT.setVisibility(View.VISIBLE);
                // First frame of the game; with MODE set to TWO, onDraw() shows it in
                // twoplayerview.
                onDraw(canvas);
            }
        });
        singleplayerBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the side choice; MODE stays empty until redstartBT or bluestartBT
                // sets it.
                singleplayerBT.setVisibility(View.INVISIBLE);
                twoplayerBT.setVisibility(View.INVISIBLE);
                switch1.setVisibility(View.INVISIBLE);
                // Both side buttons are shown; whichever is tapped sets MODE to SINGLE and starts
                // the game.
                redstartBT.setVisibility(View.VISIBLE);
                bluestartBT.setVisibility(View.VISIBLE);
                RESTARTBT.setVisibility(View.VISIBLE);
            }
        });

        //OnClick RedstartBT
        redstartBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startbt.setVisibility(View.INVISIBLE);
                redstartBT.setVisibility(View.INVISIBLE);
                bluestartBT.setVisibility(View.INVISIBLE);
                MODE="SINGLE";
                getValue();
                rval= new Random().nextInt(15);
                RL[rval + 1] = 1;
                LR[rval + 1] = FLT[rval + 1] = 0;
                // Called again because it colours RED lines from RL before any gesture; it now
                // finds the opening line set and paints it RED for the first frame.
                paintInitialization();
                if(switch1.isChecked()){
                    TIMER="ON";
                    progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    TIMER = "OFF";
                    progressBar.setVisibility(View.INVISIBLE);
                }
                onDraw(canvas);
            }
        });

        //OnClick BluestartBT
        bluestartBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BLUE opens, so no RED line is placed; the person's first accepted line reaches
                // takeLine(), which answers it.
                startbt.setVisibility(View.INVISIBLE);
                redstartBT.setVisibility(View.INVISIBLE);
                bluestartBT.setVisibility(View.INVISIBLE);
                MODE="SINGLE";
                getValue();
                if(switch1.isChecked()){
                    TIMER="ON";
                    progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    TIMER = "OFF";
                    progressBar.setVisibility(View.INVISIBLE);
                }
                onDraw(canvas);
            }
        });
    }

    /**
     * Called when RED wins. In SINGLE mode the person plays BLUE, so a RED win counts as a loss
     * under LOSEKEY; in TWO mode it raises RED's count. With an empty MODE nothing is counted.
     */
    public void saveValueforRed() {
        sp1 = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        if(MODE.equals("SINGLE")){
            LOSEVALUE++;
            editor.putInt(LOSEKEY, LOSEVALUE);
            editor.commit();
            // Uses "time" for exactly one and "times" otherwise, giving 1 time, 0 times, 3 times.
            if(LOSEVALUE==1)
                tv4.setText(LOSEVALUE + " time");
            else
                tv4.setText(LOSEVALUE + " times");
        }
        else if(MODE.equals("TWO")) {
            REDVALUE++;
            editor.putInt(REDKEY, REDVALUE);
            editor.commit();
            tv4.setText(String.valueOf(REDVALUE));
        }
    }
    /**
     * Counterpart of saveValueforRed(): a BLUE win is the person's win in SINGLE mode and BLUE's
     * count in TWO mode.
     */
    public void saveValueforBlue() {
        sp1 = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        if (MODE.equals("SINGLE")) {
            WINVALUE++;
            editor.putInt(WINKEY, WINVALUE);
            editor.commit();
            if (WINVALUE == 1)
                tv2.setText(WINVALUE + " time");
            else
                tv2.setText(WINVALUE + " times");

        }
        else if(MODE.equals("TWO")){
            BLUEVALUE++;
            editor.putInt(BLUEKEY, BLUEVALUE);
            editor.commit();
            tv2.setText(String.valueOf(BLUEVALUE));
        }
    }
    /**
     * Loads all four tallies whatever the mode, using 0 for any key not yet stored, then writes
     * labels for the current MODE; it must therefore run after MODE is assigned, as the start
     * buttons do.
     */
    public void getValue(){
        SharedPreferences sp1 = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if(sp1.contains(REDKEY))
            REDVALUE=sp1.getInt(REDKEY,0);
        else
            REDVALUE=0;
        if(sp1.contains(BLUEKEY))
            BLUEVALUE=sp1.getInt(BLUEKEY,0);
        else
            BLUEVALUE=0;
        if(sp1.contains(WINKEY))
            WINVALUE = sp1.getInt(WINKEY,0);
        else
            WINVALUE=0;
        if(sp1.contains(LOSEKEY))
            LOSEVALUE = sp1.getInt(LOSEKEY,0);
        else
            LOSEVALUE=0;
        // Two-player labels show bare counts, while single-player labels add time or times.
        if(MODE.equals("TWO")){
            tv1.setText("Total Wins by BLUE: ");
            tv2.setText(String.valueOf(BLUEVALUE));
            tv3.setText("Total Wins by RED: ");
            tv4.setText(String.valueOf(REDVALUE));
        }
        else if(MODE.equals("SINGLE")){
            tv1.setText("WON: ");
            tv3.setText("LOST: ");
            if (WINVALUE == 1)
                tv2.setText(WINVALUE + " time");
            else
                tv2.setText(WINVALUE + " times");
            if (LOSEVALUE == 1)
                tv4.setText(LOSEVALUE+" time");
            else
                tv4.setText(LOSEVALUE +" times");
        }
    }
    /**
     * Sets base colours and stroke widths. Line colours come from RL alone: RED-owned lines turn
     * RED and all others grey, and BLUE lines get their colour later in colors(). With height 1920
     * each stroke is 1920 / 50 = 38.4 px, the same as the node radius in onDraw().
     */
    public void paintInitialization(){
        cpaint1.setColor(Color.rgb(255, 152, 0));
        cpaint2.setColor(Color.rgb(255, 152, 0));
        cpaint4.setColor(Color.rgb(255, 152, 0));
        cpaint5.setColor(Color.rgb(255, 152, 0));
        cpaint0.setColor(Color.rgb(255, 152, 0));

        lpaint1.setStrokeWidth(height / 50.0F);
        // At both call sites, onCreate() and redstartBT, the RED opening line is the only RED line
        // that can exist, so this is what makes it RED from the first frame.
        if(RL[1]==1)
            //RED Line
            lpaint1.setColor(Color.rgb(233, 30, 99));
        else
            lpaint1.setColor(Color.LTGRAY);
        lpaint2.setStrokeWidth(height / 50.0F);
        if(RL[2]==1)
            //RED Line
            lpaint2.setColor(Color.rgb(233, 30, 99));
        else
            lpaint2.setColor(Color.LTGRAY);
        lpaint4.setStrokeWidth(height / 50.0F);
        if(RL[3]==1)
            //RED Line
            lpaint3.setColor(Color.rgb(233,30,99));
        else
            lpaint3.setColor(Color.LTGRAY);
        lpaint3.setStrokeWidth(height / 50.0F);
        if(RL[4]==1)
            //RED Line
            lpaint4.setColor(Color.rgb(233, 30, 99));
        else
            lpaint4.setColor(Color.LTGRAY);
        lpaint5.setStrokeWidth(height / 50.0F);
        if(RL[5]==1)
            //RED Line
            lpaint5.setColor(Color.rgb(233, 30, 99));
        else
            lpaint5.setColor(Color.LTGRAY);
        lpaint6.setStrokeWidth(height / 50.0F);
        if(RL[6]==1)
            //RED Line
            lpaint6.setColor(Color.rgb(233, 30, 99));
        else
            lpaint6.setColor(Color.LTGRAY);
        lpaint7.setStrokeWidth(height / 50.0F);
        if(RL[7]==1)
            //RED Line
            lpaint7.setColor(Color.rgb(233, 30, 99));
        else
            lpaint7.setColor(Color.LTGRAY);
        lpaint8.setStrokeWidth(height / 50.0F);
        if(RL[8]==1)
            //RED Line
            lpaint8.setColor(Color.rgb(233, 30, 99));
        else
            lpaint8.setColor(Color.LTGRAY);
        lpaint9.setStrokeWidth(height / 50.0F);
        if(RL[9]==1)
            //RED Line
            lpaint9.setColor(Color.rgb(233, 30, 99));
        else
            lpaint9.setColor(Color.LTGRAY);
        lpaint10.setStrokeWidth(height / 50.0F);
        if(RL[10]==1)
            //RED Line
            lpaint10.setColor(Color.rgb(233, 30, 99));
        else
            lpaint10.setColor(Color.LTGRAY);
        lpaint11.setStrokeWidth(height / 50.0F);
        if(RL[11]==1)
            //RED Line
            lpaint11.setColor(Color.rgb(233, 30, 99));
        else
            lpaint11.setColor(Color.LTGRAY);
        lpaint12.setStrokeWidth(height / 50.0F);
        if(RL[12]==1)
            //RED Line
            lpaint12.setColor(Color.rgb(233, 30, 99));
        else
            lpaint12.setColor(Color.LTGRAY);
        lpaint13.setStrokeWidth(height / 50.0F);
        if(RL[13]==1)
            //RED Line
            lpaint13.setColor(Color.rgb(233, 30, 99));
        else
            lpaint13.setColor(Color.LTGRAY);
        lpaint14.setStrokeWidth(height / 50.0F);
        if(RL[14]==1)
            //RED Line
            lpaint14.setColor(Color.rgb(233, 30, 99));
        else
            lpaint14.setColor(Color.LTGRAY);
        lpaint15.setStrokeWidth(height / 50.0F);
        if(RL[15]==1)
            //RED Line
            lpaint15.setColor(Color.rgb(233, 30, 99));
        else
            lpaint15.setColor(Color.LTGRAY);
        // The drag line uses the same width; colors() switches it between magenta while dragging
        // and transparent after release.
        linemove.setStrokeWidth(height / 50.0F);
        linemove.setColor(Color.MAGENTA);
        // Centre alignment lets callers pass wmid as x to centre each string horizontally.
        text.setTextAlign(Paint.Align.CENTER);
        text.setAntiAlias(true);
        text.setStyle(Paint.Style.FILL);
        text.setStrokeJoin(Paint.Join.ROUND);
        text.setColor(Color.WHITE);
        text1.setTextAlign(Paint.Align.CENTER);
        text1.setAntiAlias(true);
        text1.setStyle(Paint.Style.FILL);
        text1.setStrokeJoin(Paint.Join.ROUND);
        text1.setColor(Color.WHITE);
    }
    /**
     * An ordinary method, not a View override: touch, click and timer handlers call it directly.
     * It repaints the whole bitmap, and while FLAG[2] is 0 it also runs colors(), which applies a
     * pending move and calls winner(), so game state advances inside this call. It ends by handing
     * the bitmap to the ImageView for the current MODE.
     */
    protected void onDraw(Canvas canvas) {
        // INITIALIZATION
        float wmid = width / 2.0F;
        // For a 1080 x 1920 display: wmid 540, hmid 960, AC = 540 - 135 = 405, ac = 202.5, TB =
        // 960 - 405 * 0.86 = 611.7, BT = 1308.3, RR = 742.5, LL = 337.5 and radius 38.4. The nodes
        // are then 0 (337.5, 611.7), 1 (742.5, 611.7), 2 (945, 960), 3 (742.5, 1308.3), 4 (337.5,
        // 1308.3) and 5 (135, 960).
        float hmid = height / 2.0F;
        float AC = wmid - (wmid / 4);
        float ac = AC / 2;
        float TB = hmid - (float) ((wmid - (wmid / 4)) * 0.86);
        float BT = hmid + (float) ((wmid - (wmid / 4)) * 0.86);
        float RR = (wmid + ac);
        float LL = (wmid - ac);
        float radius = height / 50.0F;
        // The black fill wipes the previous frame, so nothing drawn by an earlier call survives.
        canvas.drawColor(Color.BLACK);
        // Text sizes scale with height: 96 px and 38.4 px on a 1920 px display.
        text.setTextSize(height / 20.0F);
        text1.setTextSize(height / 50.0F);
        // DEFAULT
        if (FLAG[2] == 0) {
            // Every line fades to alpha 30 each frame while the game is on; colors() then raises
            // taken lines to 200, so free lines stay faint.
            lpaint15.setAlpha(30);
            lpaint8.setAlpha(30);
            lpaint1.setAlpha(30);
            lpaint9.setAlpha(30);
            lpaint2.setAlpha(30);
            lpaint10.setAlpha(30);
            lpaint3.setAlpha(30);
            lpaint11.setAlpha(30);
            lpaint4.setAlpha(30);
            lpaint12.setAlpha(30);
            lpaint5.setAlpha(30);
            lpaint13.setAlpha(30);
            lpaint6.setAlpha(30);
            lpaint14.setAlpha(30);
            lpaint7.setAlpha(30);
            // Must run before any drawing in this branch, since it sets the paints used below and
            // applies the pending move. The drag line drawn next is visible only while move is 1,
            // because colors() makes linemove transparent otherwise.
            colors();
            // DRAGGING LINE
            canvas.drawLine(X, Y, MX, MY, linemove);
            // GAME OVER
            if(FLAG[3]==1) {
                // Timeout result. In two-player mode FLAG[1] = 1 means RED was to move, so RED ran
                // out of time and BLUE wins. Single-player mode never changes FLAG[1], so there a
                // timeout always counts as a RED win and a loss for the person.
                if (FLAG[1] == 1) {
                    //Background Color OF BLUE Wins
                    canvas.drawColor(Color.rgb(2, 36, 51));
                    WINNER = "Winner is BLUE";
                    saveValueforBlue();
                    START1 = "Time's UP; RED failed to draw line in time.";
                } else if (FLAG[1] == 0) {
                    //Background Color OF RED Wins
                    canvas.drawColor(Color.rgb(51, 1, 29));
                    WINNER = "Winner is RED";
                    saveValueforRed();
                    START1 = "Time's UP; BLUE failed to draw line in time.";
                }
                canvas.drawText(WINNER, wmid, (TB / 2), text);
                canvas.drawText(START1, wmid, (TB / 2) + height / 20.0F, text1);
                // NEXT is emptied so the heading drawn after the board leaves WINNER alone at that
                // spot.
                NEXT = "";
            }
            // HEXAGON LAYOUT
            canvas.drawLine(LL, TB, RR, TB, lpaint1);//1
            canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);//2
            canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);//3
            canvas.drawLine(RR, BT, LL, BT, lpaint4);  //4
            canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);//5
            canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);//6
            // INTERNAL LINES
            canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
            canvas.drawLine(LL, TB, RR, BT, lpaint8);
            canvas.drawLine(LL, TB, LL, BT, lpaint9);
            canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
            canvas.drawLine(RR, TB, LL, BT, lpaint11);
            canvas.drawLine(RR, TB, RR, BT, lpaint12);
            canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
            canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
            // NODES
            canvas.drawCircle(LL, TB, radius, cpaint0);
            // Nodes are drawn after every line, so each circle covers the line ends meeting at it.
            canvas.drawCircle(RR, TB, radius, cpaint1);
            canvas.drawCircle(RR + ac, hmid, radius, cpaint2);
            canvas.drawCircle(RR, BT, radius, cpaint3);
            canvas.drawCircle(LL, BT, radius, cpaint4);
            canvas.drawCircle(LL - ac, hmid, radius, cpaint5);
            // Both strings sit between the top edge and the hexagon: at TB / 2 = 305.9 and at
            // 401.9 in the 1920 px example.
            canvas.drawText(NEXT, wmid, (TB / 2), text);
            canvas.drawText(START1, wmid, (TB / 2) + height / 20.0F, text1);
        }
        //IF WINNER IS DECIDED
        if (FLAG[2] != 0) {
            // FLAG[2] = 2 means RED closed a triangle, so BLUE wins: dark blue background and a
            // BLUE tally. The fill hides the board drawn above, so only the taken lines redrawn
            // below and the nodes remain visible.
            if (FLAG[2] == 2) {
                //Background Color OF BLUE Wins
                canvas.drawColor(Color.rgb(2, 36, 51));
                // Each pass through here adds one to the stored tally. onTouchEvent() stops
                // calling onDraw() once FLAG[2] is set, and the cancel below stops the timer, so
                // later touches add nothing more.
                saveValueforBlue();
            }
            // FLAG[2] = 1 means BLUE closed a triangle, so RED wins with a dark red background and
            // a RED tally.
            if (FLAG[2] == 1) {
                canvas.drawColor(Color.rgb(51, 1, 29));
                saveValueforRed();
            }
            canvas.drawText(WINNER, wmid, TB / 2, text);
            // Stops further ticks, so no timeout can follow a decided game. Below, taken lines are
            // redrawn at alpha 200, BLUE ones first and RED ones after, in their owner's colour,
            // while free lines are not drawn at all on this screen.
            MCT.cancel();
            //BLUE Color
            if(BL[1]==1) {
                lpaint1.setColor(Color.rgb(3, 169, 244));
                lpaint1.setAlpha(200);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);//1
            }
            //2
            if(BL[2]==1) {
                lpaint2.setColor(Color.rgb(3, 169, 244));
                lpaint2.setAlpha(200);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);//2
            }
            //3
            if(BL[3]==1) {
                lpaint3.setColor(Color.rgb(3, 169, 244));
                lpaint3.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);//3
            }
            //4
            if(BL[4]==1) {
                lpaint4.setColor(Color.rgb(3, 169, 244));
                lpaint4.setAlpha(200);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);//4
            }
            //5
            if(BL[5]==1) {
                lpaint5.setColor(Color.rgb(3, 169, 244));
                lpaint5.setAlpha(200);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);//5
            }
            //6
            if(BL[6]==1) {
                lpaint6.setColor(Color.rgb(3, 169, 244));
                lpaint6.setAlpha(200);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);//6
            }
            if(BL[7]==1) {
                lpaint7.setColor(Color.rgb(3, 169, 244));
                lpaint7.setAlpha(200);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
            }
            if(BL[8]==1) {
                lpaint8.setColor(Color.rgb(3, 169, 244));
                lpaint8.setAlpha(200);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
            }
            if(BL[9]==1) {
                lpaint9.setColor(Color.rgb(3, 169, 244));
                lpaint9.setAlpha(200);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
            }
            if(BL[10]==1) {
                lpaint10.setColor(Color.rgb(3, 169, 244));
                lpaint10.setAlpha(200);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
            }
            if(BL[11]==1) {
                lpaint11.setColor(Color.rgb(3, 169, 244));
                lpaint11.setAlpha(200);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
            }
            if(BL[12]==1) {
                lpaint12.setColor(Color.rgb(3, 169, 244));
                lpaint12.setAlpha(200);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
            }
            if(BL[13]==1) {
                lpaint13.setColor(Color.rgb(3, 169, 244));
                lpaint13.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
            }
            if(BL[14]==1) {
                lpaint14.setColor(Color.rgb(3, 169, 244));
                lpaint14.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            }
            if(BL[15]==1) {
                lpaint15.setColor(Color.rgb(3, 169, 244));
                lpaint15.setAlpha(200);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
            }
            //RED Color
            //1
            if(RL[1]==1) {
                lpaint1.setColor(Color.rgb(233, 30, 99));
                lpaint1.setAlpha(200);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);//1
            }
            //2
            if(RL[2]==1) {
                lpaint2.setColor(Color.rgb(233, 30, 99));
                lpaint2.setAlpha(200);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);//2
            }
            //3
            if(RL[3]==1) {
                lpaint3.setColor(Color.rgb(233, 30, 99));
                lpaint3.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);//3
            }
            //4
            if(RL[4]==1) {
                lpaint4.setColor(Color.rgb(233, 30, 99));
                lpaint4.setAlpha(200);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);//4
            }
            //5
            if(RL[5]==1) {
                lpaint5.setColor(Color.rgb(233, 30, 99));
                lpaint5.setAlpha(200);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);//5
            }
            //6
            if(RL[6]==1) {
                lpaint6.setColor(Color.rgb(233, 30, 99));
                lpaint6.setAlpha(200);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);//6
            }
            if(RL[7]==1) {
                lpaint7.setColor(Color.rgb(233, 30, 99));
                lpaint7.setAlpha(200);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
            }
            if(RL[8]==1) {
                lpaint8.setColor(Color.rgb(233, 30, 99));
                lpaint8.setAlpha(200);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
            }
            if(RL[9]==1) {
                lpaint9.setColor(Color.rgb(233, 30, 99));
                lpaint9.setAlpha(200);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
            }
            if(RL[10]==1) {
                lpaint10.setColor(Color.rgb(233, 30, 99));
                lpaint10.setAlpha(200);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
            }
            if(RL[11]==1) {
                lpaint11.setColor(Color.rgb(233, 30, 99));
                lpaint11.setAlpha(200);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
            }
            if(RL[12]==1) {
                lpaint12.setColor(Color.rgb(233, 30, 99));
                lpaint12.setAlpha(200);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
            }
            if(RL[13]==1) {
                lpaint13.setColor(Color.rgb(233, 30, 99));
                lpaint13.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
            }
            if(RL[14]==1) {
                lpaint14.setColor(Color.rgb(233, 30, 99));
                lpaint14.setAlpha(200);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            }
            if(RL[15]==1) {
                lpaint15.setColor(Color.rgb(233, 30, 99));
                lpaint15.setAlpha(200);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);

            }
            // Highlight the first completed triangle found
            if((BL[1]==1&&BL[9]==1&&BL[11]==1)||(RL[1]==1&&RL[9]==1&&RL[11]==1)) {
                // Each condition in this chain accepts either colour and the chain stops at the
                // first match in its own order, so one triangle is emphasised: a stroke of radius
                // * 2 (76.8 px on a 1920 px display) at full alpha over the normal line, in the
                // colour the blocks above gave its paint.
                lpaint1.setStrokeWidth(radius * 2);
                lpaint1.setAlpha(255);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);
                lpaint9.setStrokeWidth(radius * 2);
                lpaint9.setAlpha(255);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
                lpaint11.setStrokeWidth(radius * 2);
                lpaint11.setAlpha(255);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
            } else if((BL[1]==1&&BL[8]==1&&BL[12]==1)||(RL[1]==1&&RL[8]==1&&RL[12]==1)) {
                lpaint1.setStrokeWidth(radius * 2);
                lpaint1.setAlpha(255);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);
                lpaint12.setStrokeWidth(radius * 2);
                lpaint12.setAlpha(255);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
                lpaint8.setStrokeWidth(radius * 2);
                lpaint8.setAlpha(255);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
            } else if((BL[1]==1&&BL[7]==1&&BL[2]==1)||(RL[1]==1&&RL[7]==1&&RL[2]==1)) {
                lpaint1.setStrokeWidth(radius * 2);
                lpaint1.setAlpha(255);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);
                lpaint7.setStrokeWidth(radius * 2);
                lpaint7.setAlpha(255);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
                lpaint2.setStrokeWidth(radius * 2);
                lpaint2.setAlpha(255);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);
            } else if((BL[4]==1&&BL[11]==1&&BL[12]==1)||(RL[4]==1&&RL[11]==1&&RL[12]==1)) {
                lpaint4.setStrokeWidth(radius * 2);
                lpaint4.setAlpha(255);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);
                lpaint12.setStrokeWidth(radius * 2);
                lpaint12.setAlpha(255);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
                lpaint11.setStrokeWidth(radius * 2);
                lpaint11.setAlpha(255);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
            } else if((BL[4]==1&&BL[8]==1&&BL[9]==1)||(RL[4]==1&&RL[8]==1&&RL[9]==1)) {
                lpaint4.setStrokeWidth(radius * 2);
                lpaint4.setAlpha(255);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);
                lpaint9.setStrokeWidth(radius * 2);
                lpaint9.setAlpha(255);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
                lpaint8.setStrokeWidth(radius * 2);
                lpaint8.setAlpha(255);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
            } else if((BL[4]==1&&BL[15]==1&&BL[5]==1)||(RL[4]==1&&RL[15]==1&&RL[5]==1)) {
                lpaint4.setStrokeWidth(radius * 2);
                lpaint4.setAlpha(255);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);
                lpaint5.setStrokeWidth(radius * 2);
                lpaint5.setAlpha(255);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);
                lpaint15.setStrokeWidth(radius * 2);
                lpaint15.setAlpha(255);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
            } else if((BL[2]==1&&BL[10]==1&&BL[13]==1)||(RL[2]==1&&RL[10]==1&&RL[13]==1)) {
                lpaint2.setStrokeWidth(radius * 2);
                lpaint2.setAlpha(255);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);
                lpaint10.setStrokeWidth(radius * 2);
                lpaint10.setAlpha(255);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
                lpaint13.setStrokeWidth(radius * 2);
                lpaint13.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
            } else if((BL[2]==1&&BL[11]==1&&BL[14]==1)||(RL[2]==1&&RL[11]==1&&RL[14]==1)) {
                lpaint2.setStrokeWidth(radius * 2);
                lpaint2.setAlpha(255);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);
                lpaint11.setStrokeWidth(radius * 2);
                lpaint11.setAlpha(255);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
                lpaint14.setStrokeWidth(radius * 2);
                lpaint14.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            } else if((BL[2]==1&&BL[12]==1&&BL[3]==1)||(RL[2]==1&&RL[12]==1&&RL[3]==1)) {
                lpaint2.setStrokeWidth(radius * 2);
                lpaint2.setAlpha(255);
                canvas.drawLine(RR, TB, RR + ac, hmid, lpaint2);
                lpaint12.setStrokeWidth(radius * 2);
                lpaint12.setAlpha(255);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
                lpaint3.setStrokeWidth(radius * 2);
                lpaint3.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);
            } else if((BL[3]==1&&BL[7]==1&&BL[8]==1)||(RL[3]==1&&RL[7]==1&&RL[8]==1)) {
                lpaint7.setStrokeWidth(radius * 2);
                lpaint7.setAlpha(255);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
                lpaint8.setStrokeWidth(radius * 2);
                lpaint8.setAlpha(255);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
                lpaint3.setStrokeWidth(radius * 2);
                lpaint3.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);
            } else if((BL[3]==1&&BL[13]==1&&BL[15]==1)||(RL[3]==1&&RL[13]==1&&RL[15]==1)) {
                lpaint13.setStrokeWidth(radius * 2);
                lpaint13.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
                lpaint15.setStrokeWidth(radius * 2);
                lpaint15.setAlpha(255);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
                lpaint3.setStrokeWidth(radius * 2);
                lpaint3.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);
            } else if((BL[3]==1&&BL[14]==1&&BL[4]==1)||(RL[3]==1&&RL[14]==1&&RL[4]==1)) {
                lpaint4.setStrokeWidth(radius * 2);
                lpaint4.setAlpha(255);
                canvas.drawLine(RR, BT, LL, BT, lpaint4);
                lpaint14.setStrokeWidth(radius * 2);
                lpaint14.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
                lpaint3.setStrokeWidth(radius * 2);
                lpaint3.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, RR, BT, lpaint3);
            } else if((BL[5]==1&&BL[13]==1&&BL[14]==1)||(RL[5]==1&&RL[13]==1&&RL[14]==1)) {
                lpaint5.setStrokeWidth(radius * 2);
                lpaint5.setAlpha(255);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);
                lpaint13.setStrokeWidth(radius * 2);
                lpaint13.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
                lpaint14.setStrokeWidth(radius * 2);
                lpaint14.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            } else if((BL[5]==1&&BL[10]==1&&BL[11]==1)||(RL[5]==1&&RL[10]==1&&RL[11]==1)) {
                lpaint5.setStrokeWidth(radius * 2);
                lpaint5.setAlpha(255);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);
                lpaint10.setStrokeWidth(radius * 2);
                lpaint10.setAlpha(255);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
                lpaint11.setStrokeWidth(radius * 2);
                lpaint11.setAlpha(255);
                canvas.drawLine(RR, TB, LL, BT, lpaint11);
            } else if((BL[5]==1&&BL[9]==1&&BL[6]==1)||(RL[5]==1&&RL[9]==1&&RL[6]==1)) {
                lpaint5.setStrokeWidth(radius * 2);
                lpaint5.setAlpha(255);
                canvas.drawLine(LL, BT, LL - ac, hmid, lpaint5);
                lpaint9.setStrokeWidth(radius * 2);
                lpaint9.setAlpha(255);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
                lpaint6.setStrokeWidth(radius * 2);
                lpaint6.setAlpha(255);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);
            } else if((BL[6]==1&&BL[8]==1&&BL[15]==1)||(RL[6]==1&&RL[8]==1&&RL[15]==1)) {
                lpaint8.setStrokeWidth(radius * 2);
                lpaint8.setAlpha(255);
                canvas.drawLine(LL, TB, RR, BT, lpaint8);
                lpaint15.setStrokeWidth(radius * 2);
                lpaint15.setAlpha(255);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
                lpaint6.setStrokeWidth(radius * 2);
                lpaint6.setAlpha(255);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);
            } else if((BL[6]==1&&BL[7]==1&&BL[13]==1)||(RL[6]==1&&RL[7]==1&&RL[13]==1)) {
                lpaint7.setStrokeWidth(radius * 2);
                lpaint7.setAlpha(255);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
                lpaint13.setStrokeWidth(radius * 2);
                lpaint13.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL - ac, hmid, lpaint13);
                lpaint6.setStrokeWidth(radius * 2);
                lpaint6.setAlpha(255);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);
            } else if((BL[6]==1&&BL[10]==1&&BL[1]==1)||(RL[6]==1&&RL[10]==1&&RL[1]==1)) {
                lpaint10.setStrokeWidth(radius * 2);
                lpaint10.setAlpha(255);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
                lpaint6.setStrokeWidth(radius * 2);
                lpaint6.setAlpha(255);
                canvas.drawLine(LL - ac, hmid, LL, TB, lpaint6);
                lpaint1.setStrokeWidth(radius * 2);
                lpaint1.setAlpha(255);
                canvas.drawLine(LL, TB, RR, TB, lpaint1);
            } else if((BL[7]==1&&BL[9]==1&&BL[14]==1)||(RL[7]==1&&RL[9]==1&&RL[14]==1)) {
                lpaint7.setStrokeWidth(radius * 2);
                lpaint7.setAlpha(255);
                canvas.drawLine(LL, TB, RR + ac, hmid, lpaint7);
                lpaint9.setStrokeWidth(radius * 2);
                lpaint9.setAlpha(255);
                canvas.drawLine(LL, TB, LL, BT, lpaint9);
                lpaint14.setStrokeWidth(radius * 2);
                lpaint14.setAlpha(255);
                canvas.drawLine(RR + ac, hmid, LL, BT, lpaint14);
            } else if((BL[10]==1&&BL[12]==1&&BL[15]==1)||(RL[10]==1&&RL[12]==1&&RL[15]==1)) {
                lpaint10.setStrokeWidth(radius * 2);
                lpaint10.setAlpha(255);
                canvas.drawLine(RR, TB, LL - ac, hmid, lpaint10);
                lpaint12.setStrokeWidth(radius * 2);
                lpaint12.setAlpha(255);
                canvas.drawLine(RR, TB, RR, BT, lpaint12);
                lpaint15.setStrokeWidth(radius * 2);
                lpaint15.setAlpha(255);
                canvas.drawLine(RR, BT, LL - ac, hmid, lpaint15);
            }
            // NODES
            cpaint0.setColor(Color.rgb(255, 152, 0));
            // Nodes go back to orange so the cyan start marker does not show on the result screen.
            canvas.drawCircle(LL, TB, radius, cpaint0);
            cpaint1.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(RR, TB, radius, cpaint1);
            cpaint2.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(RR + ac, hmid, radius, cpaint2);
            cpaint3.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(RR, BT, radius, cpaint3);
            cpaint4.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(LL, BT, radius, cpaint4);
            cpaint5.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(LL - ac, hmid, radius, cpaint5);
        }
        // The bitmap goes only to the view for the current MODE; while MODE is empty no view
        // receives it, so a touch before a mode is chosen draws only off screen.
        if(MODE.equals("TWO")) {
            twoplayerview.setImageBitmap(bitmap);
            twoplayerview.setVisibility(View.VISIBLE);
            singleplayerview.setVisibility(View.INVISIBLE);
        }
        else if(MODE.equals("SINGLE")) {
            singleplayerview.setImageBitmap(bitmap);
            singleplayerview.setVisibility(View.VISIBLE);
            twoplayerview.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Activity-level touch handler. While the game is running it classifies each event against the
     * six node boxes and redraws; once FLAG[2] or FLAG[3] is set every event is consumed with no
     * change.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (FLAG[2] == 0 && FLAG[3]==0) {
            float wmid = width / 2.0F;
            float hmid = height / 2.0F;
            // Same geometry as onDraw(). Below, rl = wmid + AC equals RR + ac and lr = wmid - AC
            // equals LL - ac, so rl and lr are the x of nodes 2 and 5.
            float AC = wmid - (wmid / 4);
            float ac = AC / 2;
            float TB = hmid - (float) ((wmid - (wmid / 4)) * 0.86);
            float BT = hmid + (float) ((wmid - (wmid / 4)) * 0.86);
            float RR = (wmid + ac);
            float rl = wmid + (wmid - (wmid / 4));
            float lr = wmid - (wmid - (wmid / 4));
            float LL = (wmid - ac);
            // ap is half the side of each square hit box, AC / 3, which is 135 px in the 1080 x
            // 1920 example. Neighbouring rim nodes are only AC / 2 apart in x but 0.86 * AC apart
            // in y, more than the box height of 2 * AC / 3, and other pairs are farther apart, so
            // boxes never overlap and at most one node matches any point.
            float ap = ((AC / 3));
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    X = e.getX();
                    Y = e.getY();
                    // FLAG[0] restarts at 0 and becomes 1 if the down point is on a node. With the
                    // 1080 x 1920 values, a touch at (350, 600) falls in node 0's box, 337.5 ± 135
                    // by 611.7 ± 135, and sets only CD[0].
                    FLAG[0] = 0;
                    if (((X >= (LL - ap)) && (X <= (LL + ap))) && ((Y >= (TB - ap)) && (Y <= (TB + ap)))) {
                        CD[0] = 1;
                        FLAG[0] = 1;
                    } else {
                        CD[0] = 0;
                    }
                    if (((X >= (RR - ap)) && (X <= (RR + ap))) && ((Y >= (TB - ap)) && (Y <= (TB + ap)))) {
                        CD[1] = 1;
                        FLAG[0] = 1;
                    } else CD[1] = 0;
                    if (((X >= (rl - ap)) && (X <= (rl + ap))) && ((Y >= (hmid - ap)) && (Y <= (hmid + ap)))) {
                        CD[2] = 1;
                        FLAG[0] = 1;
                    } else CD[2] = 0;
                    if (((X >= (RR - ap)) && (X <= (RR + ap))) && ((Y >= (BT - ap)) && (Y <= (BT + ap)))) {
                        CD[3] = 1;
                        FLAG[0] = 1;
                    } else CD[3] = 0;
                    if (((X >= (LL - ap)) && (X <= (LL + ap))) && ((Y >= (BT - ap)) && (Y <= (BT + ap)))) {
                        CD[4] = 1;
                        FLAG[0] = 1;
                    } else CD[4] = 0;
                    if (((X >= (lr - ap)) && (X <= (lr + ap))) && ((Y >= (hmid - ap)) && (Y <= (hmid + ap)))) {
                        CD[5] = 1;
                        FLAG[0] = 1;
                    } else CD[5] = 0;
                    // Redraws so the touched node shows cyan.
                    onDraw(canvas);
                    break;
                case MotionEvent.ACTION_MOVE:
                    MX = e.getX();
                    MY = e.getY();
                    // Every move event triggers a full redraw so the drag line follows the finger.
                    move = 1;
                    onDraw(canvas);
                    break;
                case MotionEvent.ACTION_UP:
                    UX = e.getX();
                    UY = e.getY();
                    // move = 0 makes the next frame hide the drag line.
                    move = 0;
                    // Each node box hit at release adds one to FLAG[0], so it reaches 2 only when
                    // the drag both began and ended on nodes. Ending on the start node also gives
                    // 2, but no board line joins a node to itself, so that gesture claims nothing.
                    if (((UX >= (RR - ap)) && (UX <= (RR + ap))) && ((UY >= (TB - ap)) && (UY <= (TB + ap)))) {
                        CU[1] = 1;
                        FLAG[0]++;
                    } else {
                        CU[1] = 0;
                    }
                    if (((UX >= (rl - ap)) && (UX <= (rl + ap))) && ((UY >= (hmid - ap)) && (UY <= (hmid + ap)))) {
                        CU[2] = 1;
                        FLAG[0]++;
                    } else CU[2] = 0;
                    if (((UX >= (RR - ap)) && (UX <= (RR + ap))) && ((UY >= (BT - ap)) && (UY <= (BT + ap)))) {
                        CU[3] = 1;
                        FLAG[0]++;
                    } else CU[3] = 0;
                    if (((UX >= (LL - ap)) && (UX <= (LL + ap))) && ((UY >= (BT - ap)) && (UY <= (BT + ap)))) {
                        CU[4] = 1;
                        FLAG[0]++;
                    } else CU[4] = 0;
                    if (((UX >= (lr - ap)) && (UX <= (lr + ap))) && ((UY >= (hmid - ap)) && (UY <= (hmid + ap)))) {
                        CU[5] = 1;
                        FLAG[0]++;
                    } else CU[5] = 0;
                    if (((UX >= (LL - ap)) && (UX <= (LL + ap))) && ((UY >= (TB - ap)) && (UY <= (TB + ap)))) {
                        CU[0] = 1;
                        FLAG[0]++;
                    } else CU[0] = 0;
                    // This redraw is where the gesture takes effect: onDraw() calls colors(),
                    // which sees FLAG[0] = 2 and applies the move.
                    onDraw(canvas);
                    break;
                default:
                    // Other actions are reported as unhandled.
                    return false;
            }
        }
        // Reached after each handled action and for every event once the game is over.
        return true;
    }
    /**
     * Runs from onDraw() before drawing. It raises taken lines to alpha 200, colours the drag line
     * by move and each node by CD, and when FLAG[0] is 2 applies the gesture through twoplayer()
     * or singleplayer(), recolours taken lines by owner and may start the timer. It calls winner()
     * on every pass, so the result is rechecked each frame.
     */
    private void colors() {
        // onDraw() has just faded every line to 30, so lines held by either side go back to 200
        // here.
        if(BL[15]!=0 || RL[15]!=0)
            lpaint15.setAlpha(200);
        if(BL[1]!=0 || RL[1]!=0)
            lpaint1.setAlpha(200);
        if(BL[2]!=0 || RL[2]!=0)
            lpaint2.setAlpha(200);
        if(BL[3]!=0 || RL[3]!=0)
            lpaint3.setAlpha(200);
        if(BL[4]!=0 || RL[4]!=0)
            lpaint4.setAlpha(200);
        if(BL[5]!=0 || RL[5]!=0)
            lpaint5.setAlpha(200);
        if(BL[6]!=0 || RL[6]!=0)
            lpaint6.setAlpha(200);
        if(BL[7]!=0 || RL[7]!=0)
            lpaint7.setAlpha(200);
        if(BL[8]!=0 || RL[8]!=0)
            lpaint8.setAlpha(200);
        if(BL[9]!=0 || RL[9]!=0)
            lpaint9.setAlpha(200);
        if(BL[10]!=0 || RL[10]!=0)
            lpaint10.setAlpha(200);
        if(BL[11]!=0 || RL[11]!=0)
            lpaint11.setAlpha(200);
        if(BL[12]!=0 || RL[12]!=0)
            lpaint12.setAlpha(200);
        if(BL[13]!=0 || RL[13]!=0)
            lpaint13.setAlpha(200);
        if(BL[14]!=0 || RL[14]!=0)
            lpaint14.setAlpha(200);
        // Dragging Line Color
        if(move==1)
            linemove.setColor(Color.MAGENTA);
        else if(move==0)
            linemove.setColor(Color.TRANSPARENT);
        //1st Node
        if (CD[0] == 1)
            cpaint0.setColor(Color.CYAN);
        else if (CD[0] == 0)
            cpaint0.setColor(Color.rgb(255,152,0));
//2nd
        if (CD[1] == 1)
            cpaint1.setColor(Color.CYAN);
        else if (CD[1] == 0)
            cpaint1.setColor(Color.rgb(255,152,0));
//3rd
        if (CD[2] == 1)
            cpaint2.setColor(Color.CYAN);
        else if (CD[2] == 0)
            cpaint2.setColor(Color.rgb(255,152,0));
//4th
        if (CD[3] == 1)
            cpaint3.setColor(Color.CYAN);
        else if (CD[3] == 0)
            cpaint3.setColor(Color.rgb(255,152,0));
//5th
        if (CD[4] == 1)
            cpaint4.setColor(Color.CYAN);
        else if (CD[4] == 0)
            cpaint4.setColor(Color.rgb(255,152,0));
//6th
        if (CD[5] == 1)
            cpaint5.setColor(Color.CYAN);
        else if (CD[5] == 0)
            cpaint5.setColor(Color.rgb(255,152,0));
        // FLAG[0] stays 2 until the next ACTION_DOWN, so another onDraw() in between runs this
        // block again; the claim checks then find the line already taken and change nothing.
        if (FLAG[0] == 2) {
            if(MODE.equals("TWO"))
                twoplayer();
            else if(MODE.equals("SINGLE"))
                singleplayer();
            // BLUE colours are applied first and RED ones second; since a line has one owner, each
            // paint ends in its owner's colour.
            if(BL[15]==1) {
                lpaint15.setColor(Color.rgb(3, 169, 244));
                lpaint15.setAlpha(200);
            }
            if(BL[1]==1) {
                lpaint1.setColor(Color.rgb(3, 169, 244));
                lpaint1.setAlpha(200);
            }
            //2
            if(BL[2]==1) {
                lpaint2.setColor(Color.rgb(3, 169, 244));
                lpaint2.setAlpha(200);
            }
            //3
            if(BL[3]==1) {
                lpaint3.setColor(Color.rgb(3, 169, 244));
                lpaint3.setAlpha(200);
            }
            //4
            if(BL[4]==1) {
                lpaint4.setColor(Color.rgb(3, 169, 244));
                lpaint4.setAlpha(200);
            }
            //5
            if(BL[5]==1) {
                lpaint5.setColor(Color.rgb(3, 169, 244));
                lpaint5.setAlpha(200);
            }
            //6
            if(BL[6]==1) {
                lpaint6.setColor(Color.rgb(3, 169, 244));
                lpaint6.setAlpha(200);
            }
            if(BL[7]==1) {
                lpaint7.setColor(Color.rgb(3, 169, 244));
                lpaint7.setAlpha(200);
            }
            if(BL[8]==1) {
                lpaint8.setColor(Color.rgb(3, 169, 244));
                lpaint8.setAlpha(200);
            }
            if(BL[9]==1) {
                lpaint9.setColor(Color.rgb(3, 169, 244));
                lpaint9.setAlpha(200);
            }
            if(BL[10]==1) {
                lpaint10.setColor(Color.rgb(3, 169, 244));
                lpaint10.setAlpha(200);
            }
            if(BL[11]==1) {
                lpaint11.setColor(Color.rgb(3, 169, 244));
                lpaint11.setAlpha(200);
            }
            if(BL[12]==1) {
                lpaint12.setColor(Color.rgb(3, 169, 244));
                lpaint12.setAlpha(200);
            }
            if(BL[13]==1) {
                lpaint13.setColor(Color.rgb(3, 169, 244));
                lpaint13.setAlpha(200);
            }
            if(BL[14]==1) {
                lpaint14.setColor(Color.rgb(3, 169, 244));
                lpaint14.setAlpha(200);
            }
            if(RL[15]==1) {
                lpaint15.setColor(Color.rgb(233, 30, 99));
                lpaint15.setAlpha(200);
            }
            if(RL[1]==1) {
                lpaint1.setColor(Color.rgb(233, 30, 99));
                lpaint1.setAlpha(200);
            }
            if(RL[2]==1) {
                lpaint2.setColor(Color.rgb(233, 30, 99));
                lpaint2.setAlpha(200);
            }
            if(RL[3]==1) {
                lpaint3.setColor(Color.rgb(233, 30, 99));
                lpaint3.setAlpha(200);
            }
            if(RL[4]==1) {
                lpaint4.setColor(Color.rgb(233, 30, 99));
                lpaint4.setAlpha(200);
            }
            if(RL[5]==1) {
                lpaint5.setColor(Color.rgb(233, 30, 99));
                lpaint5.setAlpha(200);
            }
            if(RL[6]==1) {
                lpaint6.setColor(Color.rgb(233, 30, 99));
                lpaint6.setAlpha(200);
            }
            if(RL[7]==1) {
                lpaint7.setColor(Color.rgb(233, 30, 99));
                lpaint7.setAlpha(200);

            }
            if(RL[8]==1) {
                lpaint8.setColor(Color.rgb(233, 30, 99));
                lpaint8.setAlpha(200);
            }
            if(RL[9]==1) {
                lpaint9.setColor(Color.rgb(233, 30, 99));
                lpaint9.setAlpha(200);
            }
            if(RL[10]==1) {
                lpaint10.setColor(Color.rgb(233, 30, 99));
                lpaint10.setAlpha(200);
            }
            if(RL[11]==1) {
                lpaint11.setColor(Color.rgb(233, 30, 99));
                lpaint11.setAlpha(200);
            }
            if(RL[12]==1) {
                lpaint12.setColor(Color.rgb(233, 30, 99));
                lpaint12.setAlpha(200);
            }
            if(RL[13]==1) {
                lpaint13.setColor(Color.rgb(233, 30, 99));
                lpaint13.setAlpha(200);
            }
            if(RL[14]==1) {
                lpaint14.setColor(Color.rgb(233, 30, 99));
                lpaint14.setAlpha(200);
            }
            // onetime grows on every pass through this block, so only the first completed
            // node-to-node gesture can start MCT, and only if TIMER was ON when the game began.
            onetime++;
            if(onetime==1&&TIMER.equals("ON"))
                MCT.start();
        }
        // Runs after any move, so FLAG[2] is current before onDraw() checks it.
        winner();
    }
    public void twoplayer(){
        // FLAG[1] = 0: BLUE is to move and claims into BL.
        if (FLAG[1] == 0) {
            // The opening instruction disappears once BLUE completes any node-to-node gesture,
            // whether or not it claims a line.
            START1="";
//change line colour to respective player color
            if ((BL[1] == 0 && RL[1] != 1 && CD[0] == 1 && CU[1] == 1) || (BL[1] == 0 && RL[1] != 1 && CU[0] == 1 && CD[1] == 1)) {
                BL[1] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                // The same assignment refills the move time that onTick() counts down and passes
                // 10 to the progress bar.
                progressBar.setProgress(count=10);
            }
            if ((BL[2] == 0 && RL[2] != 1 && CD[1] == 1 && CU[2] == 1) || (BL[2] == 0 && RL[2] != 1 && CU[1] == 1 && CD[2] == 1)) {
                BL[2] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[3] == 0 && RL[3] != 1 && CD[2] == 1 && CU[3] == 1) || (BL[3] == 0 && RL[3] != 1 && CU[2] == 1 && CD[3] == 1)) {
                BL[3] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[4] == 0 && RL[4] != 1 && CD[3] == 1 && CU[4] == 1) || (BL[4] == 0 && RL[4] != 1 && CU[3] == 1 && CD[4] == 1)) {
                BL[4] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[5] == 0 && RL[5] != 1 && CD[4] == 1 && CU[5] == 1) || (BL[5] == 0 && RL[5] != 1 && CU[4] == 1 && CD[5] == 1)) {
                BL[5] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[6] == 0 && RL[6] != 1 && CD[5] == 1 && CU[0] == 1) || (BL[6] == 0 && RL[6] != 1 && CU[5] == 1 && CD[0] == 1)) {
                BL[6] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[7] == 0 && RL[7] != 1 && CD[0] == 1 && CU[2] == 1) || (BL[7] == 0 && RL[7] != 1 && CU[0] == 1 && CD[2] == 1)) {
                BL[7] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[8] == 0 && RL[8] != 1 && CD[0] == 1 && CU[3] == 1) || (BL[8] == 0 && RL[8] != 1 && CU[0] == 1 && CD[3] == 1)) {
                BL[8] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[9] == 0 && RL[9] != 1 && CD[0] == 1 && CU[4] == 1) || (BL[9] == 0 && RL[9] != 1 && CU[0] == 1 && CD[4] == 1)) {
                BL[9] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[10] == 0 && RL[10] != 1 && CD[1] == 1 && CU[5] == 1) || (BL[10] == 0 && RL[10] != 1 && CU[1] == 1 && CD[5] == 1)) {
                BL[10] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[11] == 0 && RL[11] != 1 && CD[1] == 1 && CU[4] == 1) || (BL[11] == 0 && RL[11] != 1 && CU[1] == 1 && CD[4] == 1)) {
                BL[11] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[12] == 0 && RL[12] != 1 && CD[1] == 1 && CU[3] == 1) || (BL[12] == 0 && RL[12] != 1 && CU[1] == 1 && CD[3] == 1)) {
                BL[12] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[13] == 0 && RL[13] != 1 && CD[2] == 1 && CU[5] == 1) || (BL[13] == 0 && RL[13] != 1 && CU[2] == 1 && CD[5] == 1)) {
                BL[13] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[14] == 0 && RL[14] != 1 && CD[2] == 1 && CU[4] == 1) || (BL[14] == 0 && RL[14] != 1 && CU[2] == 1 && CD[4] == 1)) {
                BL[14] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
            if ((BL[15] == 0 && RL[15] != 1 && CD[3] == 1 && CU[5] == 1) || (BL[15] == 0 && RL[15] != 1 && CU[3] == 1 && CD[5] == 1)) {
                BL[15] = 1;
//draw line for the second player
                FLAG[1] = 1;
                NEXT = "Next: RED";
                progressBar.setProgress(count=10);
            }
        } else if (FLAG[1] == 1) {
            if ((RL[1] == 0 && BL[1] != 1 && CD[0] == 1 && CU[1] == 1) || (RL[1] == 0 && BL[1] != 1 && CU[0] == 1 && CD[1] == 1)) {
                RL[1] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[2] == 0 && BL[2] != 1 && CD[1] == 1 && CU[2] == 1) || (RL[2] == 0 && BL[2] != 1 && CU[1] == 1 && CD[2] == 1)) {
                RL[2] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[3] == 0 && BL[3] != 1 && CD[2] == 1 && CU[3] == 1) || (RL[3] == 0 && BL[3] != 1 && CU[2] == 1 && CD[3] == 1)) {
                RL[3] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[4] == 0 && BL[4] != 1 && CD[3] == 1 && CU[4] == 1) || (RL[4] == 0 && BL[4] != 1 && CU[3] == 1 && CD[4] == 1)) {
                RL[4] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[5] == 0 && BL[5] != 1 && CD[4] == 1 && CU[5] == 1) || (RL[5] == 0 && BL[5] != 1 && CU[4] == 1 && CD[5] == 1)) {
                RL[5] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[6] == 0 && BL[6] != 1 && CD[5] == 1 && CU[0] == 1) || (RL[6] == 0 && BL[6] != 1 && CU[5] == 1 && CD[0] == 1)) {
                RL[6] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[7] == 0 && BL[7] != 1 && CD[0] == 1 && CU[2] == 1) || (RL[7] == 0 && BL[7] != 1 && CU[0] == 1 && CD[2] == 1)) {
                RL[7] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[8] == 0 && BL[8] != 1 && CD[0] == 1 && CU[3] == 1) || (RL[8] == 0 && BL[8] != 1 && CU[0] == 1 && CD[3] == 1)) {
                RL[8] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[9] == 0 && BL[9] != 1 && CD[0] == 1 && CU[4] == 1) || (RL[9] == 0 && BL[9] != 1 && CU[0] == 1 && CD[4] == 1)) {
                RL[9] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[10] == 0 && BL[10] != 1 && CD[1] == 1 && CU[5] == 1) || (RL[10] == 0 && BL[10] != 1 && CU[1] == 1 && CD[5] == 1)) {
                RL[10] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[11] == 0 && BL[11] != 1 && CD[1] == 1 && CU[4] == 1) || (RL[11] == 0 && BL[11] != 1 && CU[1] == 1 && CD[4] == 1)) {
                RL[11] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[12] == 0 && BL[12] != 1 && CD[1] == 1 && CU[3] == 1) || (RL[12] == 0 && BL[12] != 1 && CU[1] == 1 && CD[3] == 1)) {
                RL[12] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[13] == 0 && BL[13] != 1 && CD[2] == 1 && CU[5] == 1) || (RL[13] == 0 && BL[13] != 1 && CU[2] == 1 && CD[5] == 1)) {
                RL[13] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[14] == 0 && BL[14] != 1 && CD[2] == 1 && CU[4] == 1) || (RL[14] == 0 && BL[14] != 1 && CU[2] == 1 && CD[4] == 1)) {
                RL[14] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
            if ((RL[15] == 0 && BL[15] != 1 && CD[3] == 1 && CU[5] == 1) || (RL[15] == 0 && BL[15] != 1 && CU[3] == 1 && CD[5] == 1)) {
                RL[15] = 1;
//draw line for the first player
                FLAG[1] = 0;
                NEXT = "Next: BLUE";
                progressBar.setProgress(count=10);
            }
        }
    }
    /**
     * The player always draws BLUE. Each accepted line goes to takeLine(), which also makes
     * RED's reply in the same call, so this mode keeps no turn flag.
     */
    public void singleplayer(){
        // Clears the opening instruction on the first completed gesture.
        START1="";
        if (((BL[1] == 0 && RL[1] != 1 && CD[0] == 1 && CU[1] == 1) || (BL[1] == 0 && RL[1] != 1 && CU[0] == 1 && CD[1] == 1))) {
            takeLine(1);
        }
        if ((BL[2] == 0 && RL[2] != 1 && CD[1] == 1 && CU[2] == 1) || (BL[2] == 0 && RL[2] != 1 && CU[1] == 1 && CD[2] == 1)) {
            takeLine(2);
        }
        if ((BL[3] == 0 && RL[3] != 1 && CD[2] == 1 && CU[3] == 1) || (BL[3] == 0 && RL[3] != 1 && CU[2] == 1 && CD[3] == 1)) {
            takeLine(3);
        }
        if ((BL[4] == 0 && RL[4] != 1 && CD[3] == 1 && CU[4] == 1) || (BL[4] == 0 && RL[4] != 1 && CU[3] == 1 && CD[4] == 1)) {
            takeLine(4);
        }
        if ((BL[5] == 0 && RL[5] != 1 && CD[4] == 1 && CU[5] == 1) || (BL[5] == 0 && RL[5] != 1 && CU[4] == 1 && CD[5] == 1)) {
            takeLine(5);
        }
        if ((BL[6] == 0 && RL[6] != 1 && CD[5] == 1 && CU[0] == 1) || (BL[6] == 0 && RL[6] != 1 && CU[5] == 1 && CD[0] == 1)) {
            takeLine(6);
        }
        if ((BL[7] == 0 && RL[7] != 1 && CD[0] == 1 && CU[2] == 1) || (BL[7] == 0 && RL[7] != 1 && CU[0] == 1 && CD[2] == 1)) {
            takeLine(7);
        }
        if ((BL[8] == 0 && RL[8] != 1 && CD[0] == 1 && CU[3] == 1) || (BL[8] == 0 && RL[8] != 1 && CU[0] == 1 && CD[3] == 1)) {
            takeLine(8);
        }
        if ((BL[9] == 0 && RL[9] != 1 && CD[0] == 1 && CU[4] == 1) || (BL[9] == 0 && RL[9] != 1 && CU[0] == 1 && CD[4] == 1)) {
            takeLine(9);
        }
        if ((BL[10] == 0 && RL[10] != 1 && CD[1] == 1 && CU[5] == 1) || (BL[10] == 0 && RL[10] != 1 && CU[1] == 1 && CD[5] == 1)) {
            takeLine(10);
        }
        if ((BL[11] == 0 && RL[11] != 1 && CD[1] == 1 && CU[4] == 1) || (BL[11] == 0 && RL[11] != 1 && CU[1] == 1 && CD[4] == 1)) {
            takeLine(11);
        }
        if ((BL[12] == 0 && RL[12] != 1 && CD[1] == 1 && CU[3] == 1) || (BL[12] == 0 && RL[12] != 1 && CU[1] == 1 && CD[3] == 1)) {
            takeLine(12);
        }
        if ((BL[13] == 0 && RL[13] != 1 && CD[2] == 1 && CU[5] == 1) || (BL[13] == 0 && RL[13] != 1 && CU[2] == 1 && CD[5] == 1)) {
            takeLine(13);
        }
        if ((BL[14] == 0 && RL[14] != 1 && CD[2] == 1 && CU[4] == 1) || (BL[14] == 0 && RL[14] != 1 && CU[2] == 1 && CD[4] == 1)) {
            takeLine(14);
        }
        if ((BL[15] == 0 && RL[15] != 1 && CD[3] == 1 && CU[5] == 1) || (BL[15] == 0 && RL[15] != 1 && CU[3] == 1 && CD[5] == 1)) {
            takeLine(15);
        }
    }
    // The player who completes a triangle in their own colour loses
    public void winner(){
        if ((BL[1] == 1 && BL[9] == 1 && BL[11] == 1) || (BL[4] == 1 && BL[11] == 1 && BL[12] == 1) || (BL[1] == 1 && BL[8] == 1 && BL[12] == 1) || (BL[4] == 1 && BL[8] == 1 && BL[9] == 1) || (BL[1] == 1 && BL[7] == 1 && BL[2] == 1) || (BL[4] == 1 && BL[15] == 1 && BL[5] == 1) || (BL[2] == 1 && BL[10] == 1 && BL[13] == 1) || (BL[5] == 1 && BL[13] == 1 && BL[14] == 1) || (BL[2] == 1 && BL[11] == 1 && BL[14] == 1) || (BL[5] == 1 && BL[10] == 1 && BL[11] == 1) || (BL[2] == 1 && BL[12] == 1 && BL[3] == 1) || (BL[5] == 1 && BL[9] == 1 && BL[6] == 1) || (BL[3] == 1 && BL[7] == 1 && BL[8] == 1) || (BL[6] == 1 && BL[8] == 1 && BL[15] == 1) || (BL[3] == 1 && BL[13] == 1 && BL[15] == 1) || (BL[6] == 1 && BL[7] == 1 && BL[13] == 1) || (BL[3] == 1 && BL[14] == 1 && BL[4] == 1) || (BL[6] == 1 && BL[10] == 1 && BL[1] == 1) || (BL[7] == 1 && BL[9] == 1 && BL[14] == 1) || (BL[10] == 1 && BL[12] == 1 && BL[15] == 1)) {
            if(MODE.equals("TWO"))
                WINNER = "Winner: RED";
            if(MODE.equals("SINGLE"))
                WINNER = "You LOSE";
            FLAG[2] = 1;
        } else if ((RL[1] == 1 && RL[9] == 1 && RL[11] == 1) || (RL[4] == 1 && RL[11] == 1 && RL[12] == 1) || (RL[1] == 1 && RL[8] == 1 && RL[12] == 1) || (RL[4] == 1 && RL[8] == 1 && RL[9] == 1) || (RL[1] == 1 && RL[7] == 1 && RL[2] == 1) || (RL[4] == 1 && RL[15] == 1 && RL[5] == 1) || (RL[2] == 1 && RL[10] == 1 && RL[13] == 1) || (RL[5] == 1 && RL[13] == 1 && RL[14] == 1) || (RL[2] == 1 && RL[11] == 1 && RL[14] == 1) || (RL[5] == 1 && RL[10] == 1 && RL[11] == 1) || (RL[2] == 1 && RL[12] == 1 && RL[3] == 1) || (RL[5] == 1 && RL[9] == 1 && RL[6] == 1) || (RL[3] == 1 && RL[7] == 1 && RL[8] == 1) || (RL[6] == 1 && RL[8] == 1 && RL[15] == 1) || (RL[3] == 1 && RL[13] == 1 && RL[15] == 1) || (RL[6] == 1 && RL[7] == 1 && RL[13] == 1) || (RL[3] == 1 && RL[14] == 1 && RL[4] == 1) || (RL[6] == 1 && RL[10] == 1 && RL[1] == 1) || (RL[7] == 1 && RL[9] == 1 && RL[14] == 1) || (RL[10] == 1 && RL[12] == 1 && RL[15] == 1)) {
            if(MODE.equals("TWO"))
                WINNER = "Winner: BLUE";
            if(MODE.equals("SINGLE"))
                WINNER = "You WIN";
            FLAG[2] = 2;
        }
    }
    /**
     * Takes the line for the player, resets the move countdown, and places RED's reply before
     * winner() runs.
     */
    public void takeLine(int line){
        // The person's line was accepted, so their move time refills to 10 and the bar shows it.
        progressBar.setProgress(count=10);
        SUM = 500;
        LN++;
        // The person's line leaves both pools before filter() and RED's pick run, so RED cannot
        // choose it.
        BL[line] = 1;
        LR[line] = 0;
        FLT[line] = 0;
        // filter() must run after BL[line], LR[line] and FLT[line] are set. It also recomputes
        // SUM and SUMLR, and the loop below chooses between FLT, LR and prev from those sums.
        FLT = filter(FLT);
        // Rejection sampling: each try draws a line index uniformly and the loop repeats while it
        // lands on a zero entry. With 3 nonzero candidates out of 15, a try succeeds with
        // probability 3/15, about five tries on average.
        do {
//pick a random candidate line for RED
            rval= new Random().nextInt(15);
            // prev keeps the last nonzero pick, which may come from an earlier takeLine() call
            // because next is a field.
            if (next != 0)
                prev = next;
            // While FLT has a candidate, RED takes one that closes no RED triangle. When FLT is
            // empty but LR is not, every free line closes a RED triangle, so the pick from LR does
            // too. When LR is empty as well, next falls back to prev, and the loop can end only if
            // prev is nonzero. While FLAG[2] is 1, next is left as it was.
            if (FLAG[2] != 1) {
//prefer lines the filter still allows
                if (SUM != 0)
                    next = FLT[rval + 1];
//otherwise any remaining line
                if (SUM == 0)
                    next = LR[rval + 1];
//no lines remain: keep the previous choice
                if (SUMLR == 0)
                    next = prev;
            }
            if (FLAG[2] != 1)
                prev = next;
        } while (next == 0);
        // RED's pick leaves both pools and is marked RED; winner() runs after this returns, back
        // in colors().
        LR[next] = 0;
        FLT[next] = 0;
        RL[next] = 1;
    }
    public int[] filter(int fil[]) {
//removes lines that would complete a RED triangle
        if ((RL[9] == 1 && RL[11] == 1) || (RL[8] == 1 && RL[12] == 1) || (RL[7] == 1 && RL[2] == 1) || (RL[6] == 1 && RL[10] == 1))
            fil[1] = 0;
        if ((RL[10] == 1 && RL[13] == 1) || (RL[11] == 1 && RL[14] == 1) || (RL[12] == 1 && RL[3] == 1) || (RL[7] == 1 && RL[1] == 1))
            fil[2] = 0;
        if ((RL[7] == 1 && RL[8] == 1) || (RL[13] == 1 && RL[15] == 1) || (RL[14] == 1 && RL[4] == 1) || (RL[2] == 1 && RL[12] == 1))
            fil[3] = 0;
        if ((RL[11] == 1 && RL[12] == 1) || (RL[8] == 1 && RL[9] == 1) || (RL[15] == 1 && RL[5] == 1) || (RL[3] == 1 && RL[14] == 1))
            fil[4] = 0;
        if ((RL[13] == 1 && RL[14] == 1) || (RL[10] == 1 && RL[11] == 1) || (RL[9] == 1 && RL[6] == 1) || (RL[4] == 1 && RL[15] == 1))
            fil[5] = 0;
        if ((RL[8] == 1 && RL[15] == 1) || (RL[7] == 1 && RL[13] == 1) || (RL[10] == 1 && RL[1] == 1) || (RL[5] == 1 && RL[9] == 1))
            fil[6] = 0;
        if ((RL[1] == 1 && RL[2] == 1) || (RL[6] == 1 && RL[13] == 1) || (RL[9] == 1 && RL[14] == 1) || (RL[8] == 1 && RL[3] == 1))
            fil[7] = 0;
        if ((RL[1] == 1 && RL[12] == 1) || (RL[7] == 1 && RL[3] == 1) || (RL[4] == 1 && RL[9] == 1) || (RL[6] == 1 && RL[15] == 1))
            fil[8] = 0;
        if ((RL[1] == 1 && RL[11] == 1) || (RL[7] == 1 && RL[14] == 1) || (RL[8] == 1 && RL[4] == 1) || (RL[5] == 1 && RL[6] == 1)){
            fil[9] = 0;
        }
        if ((RL[1] == 1 && RL[6] == 1) || (RL[2] == 1 && RL[13] == 1) || (RL[12] == 1 && RL[15] == 1) || (RL[11] == 1 && RL[5] == 1))
            fil[10] = 0;
        if ((RL[1] == 1 && RL[9] == 1) || (RL[2] == 1 && RL[14] == 1) || (RL[12] == 1 && RL[4] == 1) || (RL[5] == 1 && RL[10] == 1))
            fil[11] = 0;
        if ((RL[1] == 1 && RL[8] == 1) || (RL[2] == 1 && RL[3] == 1) || (RL[4] == 1 && RL[11] == 1) || (RL[15] == 1 && RL[10] == 1))
            fil[12] = 0;
        if ((RL[2] == 1 && RL[10] == 1) || (RL[3] == 1 && RL[15] == 1) || (RL[14] == 1 && RL[5] == 1) || (RL[6] == 1 && RL[7] == 1))
            fil[13] = 0;
        if ((RL[7] == 1 && RL[9] == 1) || (RL[2] == 1 && RL[11] == 1) || (RL[4] == 1 && RL[3] == 1) || (RL[13] == 1 && RL[5] == 1))
            fil[14] = 0;
        if ((RL[6] == 1 && RL[8] == 1) || (RL[10] == 1 && RL[12] == 1) || (RL[13] == 1 && RL[3] == 1) || (RL[4] == 1 && RL[5] == 1))
            fil[15] = 0;
        // SUM covers candidates that keep RED safe and SUMLR all free lines; takeLine() reads both
        // straight after this call.
        SUM = fil[1] + fil[2] + fil[3] + fil[4] + fil[5] + fil[6] + fil[7] + fil[8] + fil[9] + fil[10] + fil[11] + fil[12] + fil[13] + fil[14] + fil[15];
        SUMLR = LR[1] + LR[2] + LR[3] + LR[4] + LR[5] + LR[6] + LR[7] + LR[8] + LR[9] + LR[10] + LR[11] + LR[12] + LR[13] + LR[14] + LR[15];
        // Returns the array it was given, so FLT = filter(FLT) keeps the same array object.
        return fil;
    }
}
