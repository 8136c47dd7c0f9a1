/*
 * Runs a full-screen sound board: six boards side by side, each a 3x3 grid of icons that play
 * clips through a SoundPool, under a title bar holding a volume slider and a mute toggle. onTouch
 * runs on the UI thread and updates the scroll offset, volume, current board and held icon. A
 * separate render thread repeatedly calls step, which eases the scroll toward the current board
 * and detects long presses, then Draw, which paints everything through an offscreen bitmap; both
 * threads read and write these same fields directly. The drawing loop runs only between resume and
 * pause, and nothing is drawn or hit-tested until the first frame has sized every bitmap through
 * initialise. Holding an icon for over a second opens a dialog that copies that clip to external
 * storage and makes it the default ringtone, alarm or notification sound.
 */
package com.draberel.badsanta;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A SurfaceView that is also its own render Runnable and its own touch listener.
 */
public class Surface extends SurfaceView implements Runnable, View.OnTouchListener {

	/**
	 * Sizes the icon, sound and title-paint arrays; the six entries of boardtitle and the six rows
	 * of sound_resid have to match it.
	 */
	int boards = 6;
	
	Bitmap titlebar;
	Bitmap volumebar;
	Bitmap mute,unmute;
	Bitmap select;
	
	/**
	 * Indexed [slot][board], where slot = row*3 + column across the 3x3 grid, so slot 0 is
	 * top-left and 8 bottom-right. The raw arrays keep the decoded originals, and initialise fills
	 * soundicon with copies scaled to the screen.
	 */
	Bitmap[][] rawsoundicon = new Bitmap[9][boards];
	Bitmap[][] soundicon = new Bitmap[9][boards];
	
	/**
	 * Board geometry in pixels, set by initialise; boardy is the top edge shared by every board.
	 */
	int boardheight;
	int boardy;
	int boardwidth;
	
	String[] boardtitle = {"Bad Santa Sayings 1" , "Bad Santa Sayings 2" , "Bad Santa Sayings 3","Bad Santa Sayings 4","Bad Santa Sayings 5","Bad Santa Sayings 6"};
	String instruction = "Hold a bauble to set as Ringtone - Slide left for more.";
	
	Paint boardcolor = new Paint();
	Paint[] boardtitlecolor = new Paint[boards];
	Paint titlecolor = new Paint();
	Paint instructioncolor = new Paint();
	
	
	
	
	/**
	 * Horizontal scroll in pixels: board i is centred when xoffset equals i*screenwidth, and a
	 * larger value moves the content left.
	 */
	int xoffset;
	/**
	 * Finger x at the start of a drag; a move sets xoffset to prevxoffset plus how far the finger
	 * has travelled left since this point.
	 */
	int startscrollx;
	int prevxoffset;
	/**
	 * Pixels added to xoffset each frame by step while no finger is down; each press or drag
	 * inside the board band resets it to 0.
	 */
	float animatespeed;
	/**
	 * Board that step settles on, kept between 0 and boards-1 by the swipe logic in onTouch.
	 */
	int currentboard;
	boolean mousedown;
	/**
	 * Slot 0 to 8 of the icon under a pressed finger, or -1. Only the slot is kept, so a long
	 * press takes its board from currentboard, and Draw marks that slot on every board.
	 */
	int mouseonbutton;
	/**
	 * Uptime in milliseconds when the icon was pressed; -1 once the finger lifts or the long press
	 * has fired.
	 */
	long mousetimedown;
	
	Rect bounds = new Rect();
	/**
	 * Stays false until Draw's first frame calls initialise with the canvas size; until then
	 * onTouch ignores input and Draw paints nothing.
	 */
	boolean initialised;
	int screenwidth;
	
	
	/**
	 * volatile because pause and resume write it on the UI thread while run reads it on the render
	 * thread.
	 */
	volatile boolean isRunning;
	Thread thread = null;
	SurfaceHolder ourholder;
	Activity context;
	String title;
	
	
	
	
	/**
	 * SoundPool sound IDs in [slot][board] order, the reverse of sound_resid, which is
	 * [board][slot].
	 */
	int[][] sound = new int[9][boards];
	int sound_resid[][];
	/**
	 * Percentage from 0 to 100; 0 also means muted, which hides the bar and switches to the mute
	 * icon.
	 */
	float volume; 



Bitmap backtile;

Bitmap rawtitlebar;
Bitmap rawvolumebar;
Bitmap rawmute,rawunmute;
Bitmap rawselect;

	
	
	
	

	/**
	 * Plays the clips on the music stream, at most five at once as set in the constructor.
	 */
	SoundPool sp;
	
	public Surface(Activity context) {
		super(context);
		
		
		// run's loop spins only while isRunning is true, and resume sets it before starting a
		// thread of its own.
		isRunning = false;
		thread = null;
		xoffset = 0;
		prevxoffset= 0;
		initialised = false;
		mouseonbutton = -1;
		mousetimedown = -1;
		volume = 100;
		currentboard = 0;
		setOnTouchListener(this);
		ourholder = getHolder();
		
		thread=new Thread(this);
		thread.start();
		
		
		
		
		this.context = context;
		
		title = context.getString(R.string.app_name2);
		
		backtile = BitmapFactory.decodeResource(getResources(), R.drawable.back);
		rawtitlebar = BitmapFactory.decodeResource(getResources(), R.drawable.titlebar);
		rawvolumebar = BitmapFactory.decodeResource(getResources(), R.drawable.volumebar);
		rawmute = BitmapFactory.decodeResource(getResources(), R.drawable.mute);
		rawunmute = BitmapFactory.decodeResource(getResources(), R.drawable.unmute);
		
		rawselect = BitmapFactory.decodeResource(getResources(), R.drawable.select);
		
		// Every board uses the same nine drawables in the same slots, but each board gets its own
		// decoded bitmap.
		rawsoundicon[0][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
	    rawsoundicon[1][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
	    rawsoundicon[2][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
	    rawsoundicon[3][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
	    rawsoundicon[4][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
	    rawsoundicon[5][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
	    rawsoundicon[6][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
	    rawsoundicon[7][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
	    rawsoundicon[8][0] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);
	    
	    rawsoundicon[0][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
		rawsoundicon[1][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
		rawsoundicon[2][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
		rawsoundicon[3][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
		rawsoundicon[4][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
		rawsoundicon[5][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
		rawsoundicon[6][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
		rawsoundicon[7][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
		rawsoundicon[8][1] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);
		
		rawsoundicon[0][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
		rawsoundicon[1][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
		rawsoundicon[2][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
		rawsoundicon[3][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
		rawsoundicon[4][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
		rawsoundicon[5][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
		rawsoundicon[6][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
		rawsoundicon[7][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
		rawsoundicon[8][2] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);
		
		rawsoundicon[0][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
		rawsoundicon[1][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
		rawsoundicon[2][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
		rawsoundicon[3][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
		rawsoundicon[4][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
		rawsoundicon[5][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
		rawsoundicon[6][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
		rawsoundicon[7][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
		rawsoundicon[8][3] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);
		
		rawsoundicon[0][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
		rawsoundicon[1][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
		rawsoundicon[2][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
		rawsoundicon[3][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
		rawsoundicon[4][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
		rawsoundicon[5][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
		rawsoundicon[6][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
		rawsoundicon[7][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
		rawsoundicon[8][4] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);

		rawsoundicon[0][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme1);
		rawsoundicon[1][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme2);
		rawsoundicon[2][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme3);
		rawsoundicon[3][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme4);
		rawsoundicon[4][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme5);
		rawsoundicon[5][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme6);
		rawsoundicon[6][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme7);
		rawsoundicon[7][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme8);
		rawsoundicon[8][5] = BitmapFactory.decodeResource(getResources(), R.drawable.extreme9);
		
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		
		// Row b lists board b's nine clips in slot order; OpenRingtoneMenu reads it as
		// [currentboard][slot] to find the resource to save.
		sound_resid = new int[][] {
				{
		
		R.raw.s1,			                 
		R.raw.s2,			                 
		R.raw.s3,			                 
		R.raw.s4,			                 
		R.raw.s5,			                 
		R.raw.s6,			                 
		R.raw.s7,			                 
		R.raw.s8,			                 
		R.raw.s9},	 

		{
			
			R.raw.s10,			                 
			R.raw.s11,			                 
			R.raw.s12,			                 
			R.raw.s13,			                 
			R.raw.s14,			                 
			R.raw.s15,			                 
			R.raw.s16,			                 
			R.raw.s17,			                 
			R.raw.s18
			
					},
		{
			
			R.raw.s19,			                 
			R.raw.s20,			                 
			R.raw.s21,			                 
			R.raw.s22,			                 
			R.raw.s23,			                 
			R.raw.s24,			                 
			R.raw.s25,			                 
			R.raw.s26,			                 
			R.raw.s27
			
					},	
					
					{
						
						R.raw.s28,			                 
						R.raw.s29,			                 
						R.raw.s30,			                 
						R.raw.s31,			                 
						R.raw.s32,			                 
						R.raw.s33,			                 
						R.raw.s34,			                 
						R.raw.s35,			                 
						R.raw.s36
						
								},					
								
								{
									
									R.raw.s37,			                 
									R.raw.s38,			                 
									R.raw.s39,			                 
									R.raw.s40,			                 
									R.raw.s41,			                 
									R.raw.s42,			                 
									R.raw.s43,			                 
									R.raw.s44,			                 
									R.raw.s45
									
											},					
											
											{
												
												R.raw.s46,			                 
												R.raw.s47,			                 
												R.raw.s48,			                 
												R.raw.s49,			                 
												R.raw.s50,			                 
												R.raw.s51,			                 
												R.raw.s52,			                 
												R.raw.s51,			                 
												R.raw.s3
												
														},					
											
		
											
		};										
		
		// The swapped indices turn the [board][slot] resource table into the [slot][board] ID
		// table that onTouch plays from; for example board 1, slot 0 loads R.raw.s10 into
		// sound[0][1].
		for (int b=0;b<boards;b++){
		for (int i=0;i<9;i++){
			sound[i][b] = sp.load(context, sound_resid[b][i], 1);
		}	
		}
		
		// Lets the hardware volume keys change the stream the clips play on.
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);	
	
		
		
		boardcolor.setARGB(255, 43, 43, 43);
		boardcolor.setAntiAlias(true);
		
		
		
		titlecolor.setARGB(255, 204, 204, 204);
		titlecolor.setTypeface(Typeface.createFromAsset(context.getAssets(),"ITCKRIST.TTF"));
		titlecolor.setAntiAlias(true);
		
		
		
		instructioncolor.setARGB(255, 43, 43, 43);
		instructioncolor.setAntiAlias(true);
		
		
		for (int i=0;i<boards;i++){
			boardtitlecolor[i] = new Paint();
			boardtitlecolor[i].setAntiAlias(true);
		}
		
		boardtitlecolor[0].setARGB(255, 217, 127, 1);
		boardtitlecolor[1].setARGB(255, 217, 127, 1);
		boardtitlecolor[2].setARGB(255, 217, 127, 1);
		boardtitlecolor[3].setARGB(255, 217, 127, 1);
		boardtitlecolor[4].setARGB(255, 217, 127, 1);
		boardtitlecolor[5].setARGB(255, 217, 127, 1);		

		
		
	
		
	}
	
	/**
	 * Sizes everything to the surface once Draw knows its real width and height, then sets
	 * initialised. Every scale and text size follows the width, so the layout keeps its
	 * proportions on any screen.
	 */
	public void initialise(int width,int height){

		
		
		for (int i=0;i<9;i++){
			for (int b=0;b<boards;b++){	
				soundicon[i][b] = screenscale(width, 0.2f, rawsoundicon[i][b]);
				soundicon[i][b] = screenscale(width, 0.2f, rawsoundicon[i][b]);
				soundicon[i][b] = screenscale(width, 0.2f, rawsoundicon[i][b]);
			}	
		}

		select = screenscale(width, 0.2f, rawselect);
		// The title bar and volume bar get the same width and are both centred at the top, so the
		// cropped volume bar grows from the title bar's left edge.
		titlebar = screenscale(width, 0.8f, rawtitlebar);
		volumebar = screenscale(width, 0.8f, rawvolumebar);
		mute = screenscale(width, 0.05f, rawmute);
		unmute = screenscale(width, 0.05f, rawunmute);
		
		for (int i = 0;i<boards;i++){
			// Titles use width/15, so a 1080-pixel-wide screen gets 72-pixel text; the instruction
			// line uses width/28, which is 38.
			boardtitlecolor[i].setTextSize(width/15);
		}
		
		titlecolor.setTextSize(width/15);
		
		instructioncolor.setTextSize(width/28);
		
		// Worked example for a 1080x1920 surface: boardwidth 1026, boardheight 820 (from 820.8)
		// and boardy 960 - 410 = 550, which centres the board vertically.
		boardwidth = (int) (width * 0.95f);
		boardheight = (int) (boardwidth * 0.8);
		
		boardy = height/2 - boardheight/2;
		
		screenwidth = width;
		
		initialised = true;
	}
	
	/**
	 * Scales the image to the given fraction of the screen width and keeps its aspect ratio. For
	 * example, width 1080 and fraction 0.2 give 216 pixels, and a 100x150 source becomes 216x324.
	 */
	public Bitmap screenscale(int screenwidth,float persantage_of_screen,Bitmap image){
	
		return Bitmap.createScaledBitmap(image, (int)(screenwidth*persantage_of_screen), (int)((screenwidth*persantage_of_screen/image.getWidth()) * image.getHeight()), true);
	}	
	
	

	/**
	 * Handles press, drag and lift for scrolling, the volume slider, the mute toggle and taps on
	 * icons. The press also records the held slot that step turns into a long press.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		
		
		
		int touchx = (int)event.getX();
		int touchy = (int)event.getY();
		
		if (initialised){						
			
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			
				// The band runs from the board's top edge to screenwidth/12 below its bottom, so
				// the title under a board also starts a drag; a press outside it leaves
				// startscrollx at its old value.
				if (touchy > boardy && touchy < boardy + boardheight + screenwidth/12){
		            startscrollx = touchx;
		            prevxoffset = xoffset;
		            animatespeed = 0;
		            mousedown = true;
		            
		            
		            }	
		
		
			//if a sound icon is hit then mark it as held
		
		
				if (startscrollx - touchx < 10){
		
					// Left edge of board 0 on screen; board i starts screenwidth*i further right.
					// Example: width 1080, xoffset 1080 and boardwidth 1026 give -1053, so board 1
					// starts at 27.
					int boardx = (-xoffset + screenwidth/2 - boardwidth/2);
				
				for (int i=0;i<boards;i++){
					for (int y=0;y<3;y++){
						for (int x=0;x<3;x++){
			                    	
							// Each icon is centred in its third of the board, at boardwidth/6 +
							// (boardwidth/3)*x across and boardheight/6 + (boardheight/3)*y down.
							// The box size comes from board 0's icon in that slot for every board.
							if (touchx > boardx + boardwidth/6 - soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+screenwidth*i  && boardy + boardheight/6 + ((boardheight/3)*y) - soundicon[y*3+x][0].getHeight()/2 < touchy && touchx < boardx + boardwidth/6 + soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+screenwidth*i && boardy + boardheight/6 + ((boardheight/3)*y) + soundicon[y*3+x][0].getHeight()/2 > touchy){			                    		
								// Only the slot is kept; the loop over boards does not record
								// which board was hit.
								mouseonbutton = y*3 + x;
								mousetimedown = android.os.SystemClock.uptimeMillis();
							}
						}
					}
				}	  
			  }	  
		  }
		
		
		
	  
		  
		  if (event.getAction() == MotionEvent.ACTION_MOVE){
			
			  if (touchy > boardy && touchy < boardy + boardheight + screenwidth/12){
			   // For example, a drag that starts at x 800 with prevxoffset 0 and reaches x 500
			   // gives xoffset 300, moving the boards 300 pixels left under the finger.
			   xoffset = (prevxoffset - touchx + startscrollx);
			   animatespeed = 0;
			   }
			  
			  // Dragging across the strip as tall as the volume bar sets the volume; positions
			  // past either end of the bar clamp to 0 or 100.
			  if (touchy < volumebar.getHeight()){
				  
				  if (touchx > screenwidth/2 + volumebar.getWidth()/2){
					  volume = 100;
				  }else if(touchx < screenwidth/2 - volumebar.getWidth()/2){
					  volume = 0;
				  }else{
					  // Linear position along the bar: width 1080 and a bar of 864 put its left
					  // edge at 108, so a touch at 540 gives (540-108)/864*100 = 50.
					  volume = touchx - (screenwidth/2 - volumebar.getWidth()/2);
					  volume = volume / volumebar.getWidth();
					  volume = volume*100;
				  }
				  
				  
				  
			  }
			  
			  
		  
	  
		  }
		
	  
		  // Lifting always clears the held slot, so step can no longer open the ring-tone menu for
		  // this press.
		  if (event.getAction() == MotionEvent.ACTION_UP){
			  mouseonbutton = -1;
			  mousetimedown = -1;
			  	
			  // A lift within 10 pixels of where the press started counts as a tap rather than a
			  // swipe.
			  if (Math.abs(startscrollx - touchx) < 10){
					
					int boardx = (-xoffset + screenwidth/2 - boardwidth/2);
				
					for (int i=0;i<boards;i++){
					for (int y=0;y<3;y++){
						for (int x=0;x<3;x++){
							if (touchx > boardx + boardwidth/6 - soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+screenwidth*i  && boardy + boardheight/6 + ((boardheight/3)*y) - soundicon[y*3+x][0].getHeight()/2 < touchy && touchx < boardx + boardwidth/6 + soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+screenwidth*i && boardy + boardheight/6 + ((boardheight/3)*y) + soundicon[y*3+x][0].getHeight()/2 > touchy){
								// Skipped while muted, and for any sound ID equal to 0.
								if (volume > 0 && sound[y*3+x][i]!=0){
									// Left and right gain both equal volume/100, with priority 0,
									// no loop and normal rate.
									sp.play(sound[y*3+x][i], volume/100, volume/100, 0, 0, 1.0f);
									}
								}
							}
						}
					}	  
				  }
					
			 
			  //volume button
			  if (touchy > volumebar.getHeight()-mute.getHeight() && touchy < volumebar.getHeight()+mute.getHeight() && touchx>screenwidth/2 - mute.getWidth()  && touchx<screenwidth/2+mute.getWidth()*2){
				 // The mute box spans from one mute-icon width left of centre to two widths right
				 // of it, and one icon height either side of the volume bar's bottom; a tap there
				 // switches between 0 and 100.
				 if (volume == 0){
					 volume = 100;
				 }else{
					 volume = 0;
				 }
			  }
			  
			  
			  
			  mousedown = false;
			  
			  // The final offset is applied, then the board changes only if the swipe covers more
			  // than a quarter of the screen width. step then eases xoffset to that board, or back
			  // to the same one after a short swipe.
			  if (touchy > boardy && touchy < boardy + boardheight + screenwidth/12){
		            xoffset = (prevxoffset - touchx + startscrollx);
		            
		            // With width 1080 the threshold is 270: a swipe from 900 to 500 covers 400 and
		            // moves to the next board, unless it is already the last one.
		            if (startscrollx - touchx > screenwidth/4){
		            		if (boards-1 > currentboard){
		            			currentboard++;
		            		}
		            }else if(startscrollx - touchx < -(screenwidth/4) ){
		            	if (currentboard >0){
		            		currentboard--;
		            	}
		            }
		            
		            }
	  }
		  
		  	
		  

	 
		}	
		
		// Each touch event holds the UI thread for 20 ms, which limits how often events are
		// handled.
		try {
			Thread.sleep(20);
		}catch (InterruptedException e){
			e.printStackTrace();
		}	
		
		// Returning true consumes the press, so the later move and lift events of the same gesture
		// are delivered here.
		return true;
		
	}	
	
	/**
	 * step calls this from the render thread, so the dialog is built and shown on the UI thread.
	 * Each button saves the same resource for a different ring-tone type and shows a toast if
	 * saving fails.
	 */
	public void OpenRingtoneMenu(final int ressound){
	
		  context.runOnUiThread(new Runnable() {
		        public void run() {
		        	
		        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        	builder.setTitle("Set as");
		        	builder.setMessage("Set sound as default");
		        	

		        	// Each button passes its own RingtoneManager type to saveringtone, then closes
		        	// the dialog whatever the result.
		        	builder.setPositiveButton("Ringtone", new DialogInterface.OnClickListener() {
		        	           public void onClick(DialogInterface dialog, int id) {
		        	        	   if (!saveringtone(ressound,RingtoneManager.TYPE_RINGTONE)){
		        	        	   	Toast.makeText(context, "Could not save the sound", Toast.LENGTH_SHORT).show();
		        	        	   }
		        	        	   dialog.cancel();
		        	           }
		        	          });
		        	
		        	builder.setNeutralButton("Alarm", new DialogInterface.OnClickListener() {
		        		
		       	           public void onClick(DialogInterface dialog, int id) {
		       	        	   if (!saveringtone(ressound,RingtoneManager.TYPE_ALARM)){
		       	        	   	Toast.makeText(context, "Could not save the sound", Toast.LENGTH_SHORT).show();
		       	        	   }
		       	        	   dialog.cancel();	
		       	           		}
		       	          });

		        	builder.setNegativeButton("Notification", new DialogInterface.OnClickListener() {
		        	           public void onClick(DialogInterface dialog, int id) {
		        	        	   if (!saveringtone(ressound,RingtoneManager.TYPE_NOTIFICATION)){
		        	        	   	Toast.makeText(context, "Could not save the sound", Toast.LENGTH_SHORT).show();
		        	        	   }
		        	        	   dialog.cancel();
		        	           }
		        	 });
		        	  
		        	

		        	builder.show();
		        	
		        	
				}
			});	
		
	
	}
	
	/**
	 * Copies a raw resource to external storage, registers it with MediaStore and makes it the
	 * default sound for the given type. Returns false if reading, writing or the insert fails.
	 */
	public boolean saveringtone(int ressound,int type){
			
		 
		  
		  // Reads the whole raw resource into memory in one read, sized by available(); any
		  // IOException while reading returns false before anything is written.
		  InputStream rawIn = context.getResources().openRawResource(ressound);
		  byte[] buffer;
		  
		  try{
			   buffer = new byte[rawIn.available()];
			   rawIn.read(buffer);
			   rawIn.close();
			  }catch (IOException e){
				  return false;
			  }
		
			  
			  
			  
			  // Takes the file name from the resource's path string by dropping 8 leading and 4
			  // trailing characters; a path such as res/raw/s1.mp3 yields s1.
			  String rawname = context.getResources().getString(ressound);
			  String name = rawname.substring(8, rawname.length()-4);
			 
			  
			  // All clips are saved to one ring-tones folder on external storage, which is created
			  // first if absent.
			  String path = Environment.getExternalStorageDirectory().getPath() +
		                  "/media/audio/ringtones/";
			  
		  		  String filename = name + ".mp3";
			  
			  File subdir = new File (path);
			  if (!subdir.exists()){
				  subdir.mkdirs();
			  }
			  
			  // Writing the same clip again overwrites the earlier file; a failure to open or
			  // write returns false.
			  try (FileOutputStream save = new FileOutputStream(path + filename)) {
				  
			    save.write(buffer);
			    save.flush();
			  }  catch (FileNotFoundException e){
			      
				  return false;
			  }catch (IOException e){
			   
				  return false;
			  }
			  
			// Tell the media scanner about the new file so that it is
			  // immediately available to the user.
			  context.sendBroadcast(new Intent(
			          Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
			              + path + filename)));
			  
			  File file = new File(path, filename);
				
			  ContentValues values = new ContentValues();
			  // All three type flags are set, so the saved file is listed as a ring tone,
			  // notification and alarm whichever button was chosen.
			  values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			  values.put(MediaStore.MediaColumns.TITLE, name);
			  values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			  values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
			  values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			  values.put(MediaStore.Audio.Media.IS_ALARM, true);
			  values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			  

			  //Insert it into the database
			  Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
			  // Any earlier MediaStore row with the same file path is deleted first, so saving a
			  // clip twice leaves one entry rather than two.
			  context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {file.getAbsolutePath()});
			  // A null result means the insert failed, and the default is then left unchanged.
			  Uri newUri = context.getContentResolver().insert(uri, values);
			  if (newUri == null){
				  return false;
			  }
			  // Makes the new MediaStore entry the system default for the chosen type.
			  RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);

		  
		  
		  return true; 
}
	
	
	
	

	/**
	 * Render loop: while isRunning, it draws one frame whenever the surface is valid, then sleeps
	 * 20 ms, which gives at most about 50 frames a second.
	 */
	public void run() {
		
		// Gives this thread a Looper, which Android needs on any thread that creates Handlers.
		Looper.prepare();
		
		 while (isRunning){
			 if (ourholder.getSurface().isValid()){
				 // step runs while the canvas is locked, so each frame shows the state that step
				 // has just updated; every lock is matched by unlockCanvasAndPost.
				 Canvas canvas = ourholder.lockCanvas();
				 step();
				 Draw(canvas);
				 ourholder.unlockCanvasAndPost(canvas);
			 }
			 
			 try {
				 Thread.sleep(20);
			 } catch (InterruptedException e){
				 e.printStackTrace();
			 }
		 }

			
	}
	
	/**
	 * Advances the scroll animation once a frame when no finger is down, or checks for a long
	 * press while one is.
	 */
	public void step(){		
	 if (initialised){
		 
		 
         // Eases xoffset toward currentboard*screenwidth: speed builds up frame by frame toward
         // the target and is capped, and the offset snaps once it is close.
         if (!mousedown){
        	  int acceleration;
        	 
              // Within a fifth of the screen width, for example 216 pixels on a 1080 screen, the
              // offset snaps to the board and the motion stops.
              if (Math.abs(xoffset - (currentboard*(screenwidth))) < (screenwidth / 5) ){
                  xoffset = currentboard * screenwidth;
                  animatespeed = 0;
              }else{    
            // For example, width 1080 and a distance of 540 give 10800/540 + 1 = 21 pixels per
            // frame added to the speed; at 5400 or more it is only 1.
            acceleration = (screenwidth * 10 /( Math.abs(xoffset - (currentboard*(screenwidth))))) + 1; //accelerate faster when closer
                if (xoffset > currentboard*screenwidth){
                     // Speed is held below a sixth of the screen width per frame, 180 pixels at
                     // width 1080.
                     if (animatespeed - acceleration > -(screenwidth / 6)){
                         animatespeed = animatespeed - acceleration;
                     }
                }else{
                     if (animatespeed + acceleration < screenwidth / 6){
                         animatespeed = animatespeed + acceleration;
                     }
                }
              }

                 // Applied after either branch; in the snap case the speed is 0, so the offset
                 // stays on the board.
                 xoffset = (int)(xoffset + animatespeed);
             }else if (mousedown){
            	 
            	 System.out.println("mouse");
            				
            					//holding a sound for over a second opens the ringtone menu; the icon is read
            					//once, as a finger lifted on the UI thread clears it to -1
            					int button = mouseonbutton;
            					if (button != -1 && mousetimedown != -1 && android.os.SystemClock.uptimeMillis() - mousetimedown > 1000){
            						
            						System.out.println("open menu");
            						OpenRingtoneMenu(sound_resid[currentboard][button]);
            								// Clearing the press time makes the menu open only
            								// once for each hold.
            								mousetimedown = -1;
            					
            				
            			
            			
            		}	 
        }
	 
	 
	 }	
		
}

	
	
	/**
	 * Composes the frame in an offscreen bitmap, then copies it to the surface canvas. On the
	 * first call it only runs initialise.
	 */
	public void Draw(Canvas canvas) {
				
			    
			   super.onDraw(canvas);
			    
			    int width = canvas.getWidth();
			    int height = canvas.getHeight();
			    
			    if (initialised){
			    
			    	// A new full-screen ARGB bitmap is created for every frame.
			    	Bitmap bufferimage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			    	Canvas buffer = new Canvas(bufferimage);
			    	
			   //draw background
			   for (int y=0;y<((height / backtile.getHeight())+1);y++){
			   // One extra tile per row and column covers any remainder: a height of 1920 with
			   // 256-pixel tiles draws 8 rows, covering 2048 pixels.
			   for (int i=0;i<((width / backtile.getWidth())+1);i++){
				   
				   buffer.drawBitmap(backtile, backtile.getWidth()*i, backtile.getHeight()*y, null);
			   }
			   }
			   
			   
			   //draw titlebar
			   buffer.drawBitmap(titlebar, width/2 - titlebar.getWidth()/2, 0, null);
			   
			  //crop volume bar then draw
			  if (volume > 0){
				 // The bar is cropped to volume percent of its width; 50 on an 864-pixel bar keeps
				 // 432. At 0 it is skipped, since a bitmap cannot be created with a width of 0.
				 Bitmap croppedvolumebar = Bitmap.createBitmap(volumebar, 0, 0, Math.round(volumebar.getWidth()*(volume/100f)), volumebar.getHeight());
				 buffer.drawBitmap(croppedvolumebar, width/2 - volumebar.getWidth()/2, 0, null);
			   }
			  
			  
			  //if volume = 0 then draw mute otherwise unmute
			  if (volume == 0){
			   // The icon is centred and its bottom sits a fifth of its height above the bottom of
			   // the title bar.
			   buffer.drawBitmap(mute, width/2 - mute.getWidth()/2, titlebar.getHeight()-mute.getHeight()*1.2f, null);
			  }else{
			   buffer.drawBitmap(unmute, width/2 - unmute.getWidth()/2, titlebar.getHeight()-unmute.getHeight()*1.2f, null);
			  }
			   
			  
			   //draw title to centre of screen	  
			   
			   titlecolor.getTextBounds(title, 0, title.length(), bounds);
			   
			    // The text's baseline is placed at its own height, so the text sits at the top of
			    // the screen, centred across it.
			    buffer.drawText(title,width/2 - bounds.width()/2, bounds.height(), titlecolor);
			    
			    
			    // Uses the same formula as onTouch, so the drawn icons and their hit boxes stay
			    // lined up.
			    int boardx = (-xoffset + width/2 - boardwidth/2);
			    
			    
			    //draw instruction text
			    
			    instructioncolor.getTextBounds(instruction, 0, instruction.length(), bounds);
			    
			    // Positioned relative to board 0, so the instruction scrolls off along with the
			    // first board.
			    buffer.drawText(instruction,boardx + (boardwidth/2) - (bounds.width()/2), boardy-bounds.height()/1.5f, instructioncolor);
			    
			
				
			    //draw boards
			    
			    for (int i = 0;i<boards;i++){
			   
			   // Each board is width/16 taller than boardheight, which leaves room for its title,
			   // and has corners with a radius of width/20.
			   buffer.drawRoundRect(new RectF(boardx+width*i, boardy, boardwidth+boardx+width*i, boardy+boardheight+width/16), width/20, width/20, boardcolor);
			    
			  //draw sound icons, then the board title
			    
			    for (int y=0;y<3;y++){
			     for (int x=0;x<3;x++){
			    	// Placed at the same spot as the hit boxes in onTouch, again using board 0's
			    	// icon size for every board.
			    	buffer.drawBitmap(soundicon[y*3+x][i], boardx + boardwidth/6 - soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+width*i, boardy + boardheight/6 + ((boardheight/3)*y) - soundicon[y*3+x][0].getHeight()/2, null);
			    	// The select overlay goes over the held slot on every board, since only the
			    	// slot index is stored.
			    	if (mouseonbutton == y*3 + x){
			    		buffer.drawBitmap(select, boardx + boardwidth/6 - soundicon[y*3+x][0].getWidth()/2 + (boardwidth/3)*x+width*i, boardy + boardheight/6 + ((boardheight/3)*y) - soundicon[y*3+x][0].getHeight()/2, null);
			    	}
			       }
			     }
			    
			   
			    
			    boardtitlecolor[i].getTextBounds(boardtitle[i], 0, boardtitle[i].length(), bounds);
			    
			    // The board title is centred under the board, inside the extra height of its
			    // rounded rectangle.
			    buffer.drawText(boardtitle[i], boardx + (boardwidth/2) - (bounds.width()/2) + width*i, boardy+boardheight + bounds.height() / 1.5f, boardtitlecolor[i]);
			    
			    
			    }
			    
			  
			    
			    
			    
			    
			    // Copies the finished frame to the surface in one draw.
			    canvas.drawBitmap(bufferimage, 0, 0, null);
	
			    
			    
			    
			    
			    
			    
			    }else{
			    	// Sizes everything from this canvas; nothing is painted this frame, and the
			    	// next frame draws normally.
			    	initialise(width,height);
			    }
			
			
			
			
				 
			}
		    
	
	
	
	
	
	/**
	 * Stops the render loop and waits for the thread to finish, so the thread does not touch the
	 * surface after this returns.
	 */
	public void pause(){
		isRunning = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		thread = null;
	}

	/**
	 * Sets isRunning before starting the thread, so the new thread's loop sees true from its first
	 * check.
	 */
	public void resume(){
		 isRunning = true;
		   thread = new Thread (this);
		   thread.start();
	   }
	
	public void stop(){
		
	}
	
}
