/*
 * Runs a grid snake game on libGDX: create() loads textures, fonts and the saved best score and
 * fixes a 21 by 35 board of 36-unit cells, render() draws either the menu or the board each frame
 * and then advances the snake, and the gesture callbacks feed taps, flings and long presses into
 * shared fields. Each part's drawn position in partsOfSnake chases the target cell at the same
 * index in coordinatesOfParts by step units per frame. Self-bites, food, hearts and the next
 * direction are handled only when the head sits exactly on a cell. The lose flag stops movement
 * both on pause and on game over, while isMenu picks which screen render() and tap() serve.
 */
package com.dravonex.snake;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ClassGame extends ApplicationAdapter implements GestureDetector.GestureListener{
  /*fields*/
  BitmapFont font1,
          font2,
          scoreFont;
  ColorChanger colorChanger;
  /**
   * TW is the side of one cell in world units, TWidth and TWheight are the board's width and
   * height, and step is the distance every part moves per frame; COLUMNS and ROWS are floats, so
   * the MathUtils.random calls that use them take the float overload.
   */
  float sizeOfFont,
          TWidth,
          TW,
          pauseX,
          pauseY,
          scoreY,
          smallScoreY,
          bestScoreY,
          COLUMNS,
          ROWS,
          TW3,
          step,
          timePassed,
          TWheight,
          tintWidth;
  /**
   * counter mirrors score as a number for font choice and colour changes; whereToMove is the
   * direction committed at the last cell boundary, while direction holds the one asked for by the
   * latest fling; iter and iter2 are loop counters shared by several methods, which works because
   * none of those methods is called inside another's loop over them.
   */
  short counter,
          foodWasEaten,
          whereToMove,
          direction,
          lives,
          iter,
          iter2;
  /**
   * lose doubles as the pause flag, since while it is true render() skips snakeMovement();
   * increaseSpeed lasts from a long press until a cell boundary is reached with no finger down.
   */
  boolean showHeart,
          increaseSpeed,
          add,
          soundOn,
          isMenu,
          checked,
          lose,
          vibrate;
  Preferences preferences;
  String score,
          bestScoreText;
  OrthographicCamera camera;
  SpriteBatch batch;
  GestureDetector gestureDetector;
  ArrayList<Coordinates> food,
          coordinatesOfParts;
  ArrayList<PartOfSnake> partsOfSnake;
  FreeTypeFontGenerator generator;
  FreeTypeFontGenerator.FreeTypeFontParameter parameter;
  Color grey;
  Coordinates foodTemp,heartCoords;
  Sound pop;
  TextureRegion fb,
          sound,
          vibration,
          rate;
  Texture snake,
          logo,
          clock,
          heart,
          heart1,
          tint,
          play,
          pause,
          pauseIcon,
          tapToPlay,
          buttons,
          black;
  /**
   * UP adds to world y because the camera is set up with y pointing upward.
   */
  final short RIGHT = 1,
          LEFT = 2,
          DOWN = 3,
          UP = 4;
  ActionResolver actionResolver;
  /*fields*/

  /*CONSTRUCTOR*/
  public ClassGame(ActionResolver actionResolver) {
      this.actionResolver=actionResolver;
  }
  /*CONSTRUCTOR*/

  @Override
  public void create() {
      // The board is 21 columns by 35 rows of 36-unit cells, so it measures 756 by 1260 world
      // units.
      ROWS=35;
      COLUMNS=21;
      TW=36;
      checked= false;
      isMenu =true;
      foodWasEaten =0;
      grey = new Color(188,188,188);
      colorChanger = new ColorChanger();
      colorChanger.addColor(183, 28, 28);
      colorChanger.addColor(63, 81, 181);
      for (iter = 0; iter < 2; iter++) {
          colorChanger.changeColor();
          for (iter2 = 0; iter2 < 12; iter2++) {
              colorChanger.putInRender();
          }
      }
      colorChanger.addColor(56, 142, 60);
      colorChanger.addColor(0, 137, 123);
      colorChanger.addColor(30, 136, 229);
      colorChanger.addColor(233, 30, 99);
      colorChanger.doneWithColors();
      batch = new SpriteBatch();
      String folderName = "";
      // Picks the art folder for the two screen-sized images from Vars.WIDTH, e.g. a width of 900
      // gives "1080px/"; the last test is true whenever it is reached, so every width gets a
      // folder.
      if(Vars.WIDTH > 1080) folderName = "1440px/";
      else if(Vars.WIDTH > 768) folderName = "1080px/";
      else if(Vars.WIDTH > 480) folderName = "768px/";
      else if(Vars.WIDTH <= 480) folderName = "480px/";
      tint = new Texture("tint.png");
      snake = new Texture("snake.png");
      black = new Texture("black1.png");
      clock = new Texture("counter.png");
      heart = new Texture("heart.png");
      heart1 = new Texture("heart2.png");
      tapToPlay = new Texture(folderName+"ttp.png");
      logo = new Texture(folderName+"logo.png");
      pause = new Texture("pause.png");
      play = new Texture("play.png");
      buttons = new Texture("buttons.png");
      pop=Gdx.audio.newSound(Gdx.files.internal("pop.flac"));
      // The buttons sheet is cut into four equal columns, left to right fb, sound, vibration and
      // rate; a 400-pixel-wide sheet gives regions at x 0, 100, 200 and 300, each 100 wide.
      fb = new TextureRegion(buttons,0,0, buttons.getWidth() /4, buttons.getHeight());
      sound = new TextureRegion(buttons,buttons.getWidth() /4,0, buttons.getWidth() /4, buttons.getHeight());
      vibration = new TextureRegion(buttons,buttons.getWidth() /4* 2,0, buttons.getWidth() /4, buttons.getHeight());
      rate = new TextureRegion(buttons,buttons.getWidth() /4* 3,0, buttons.getWidth() /4, buttons.getHeight());
      Vars.TWConst= TW;
      // step has to divide TW so that each part lands exactly on its target and the head's modulo
      // test in snakeMovement() comes true; 36/12 gives 3, so one cell takes 12 frames.
      step= TW /12;
      timePassed=0;
      whereToMove = UP;
      direction = UP;
      // In libGDX's argument order: a 20-pixel half tap square, 5 s between counted taps, a long
      // press after 0.1 s, and flings only if the finger lifts within 0.15 s of its last move.
      gestureDetector = new GestureDetector(20, 5, 0.1f, 0.15f, this);
      Gdx.input.setInputProcessor(gestureDetector);
      coordinatesOfParts =new ArrayList<Coordinates>();
      // Starting snake: head at column 10, row 15 with the body trailing downward, and each
      // PartOfSnake built from the Coordinates at its own index. The menu shows first, and the tap
      // that starts play calls replay(), which rebuilds all of this.
      coordinatesOfParts.add(new Coordinates(TW *10,TW *15));
      coordinatesOfParts.add(new Coordinates(TW *10,TW *14));
      coordinatesOfParts.add(new Coordinates(TW *10,TW *13));
      partsOfSnake =new ArrayList<PartOfSnake>();
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(0)));
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(1)));
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(2)));
      food =new ArrayList<Coordinates>();
      // MathUtils.random with a float bound returns a value below the upper end, so truncation
      // gives columns 2 to 19 and rows 1 to 33, and scaling by TW turns them into world units.
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      add =false;
      lose =false;
      camera = new OrthographicCamera();
      counter =0;
      parameter=new FreeTypeFontGenerator.FreeTypeFontParameter();
      generator=new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
      TWidth = TW * COLUMNS;
      /*Calculate size of font*/
      sizeOfFont = TWidth/2.5f;
      scoreY= TW *ROWS/2+ sizeOfFont*0.75f/2;
      // (int)302.4 gives 302 px. scoreY puts the middle of the digits near the board's vertical
      // centre, taking the cap height as 0.75 of the size.
      parameter.size= (int)sizeOfFont;
      font1 =generator.generateFont(parameter);
      // Scores of 100 or more use this smaller font: 756/3.2 = 236.25, which gives 236 px and a
      // baseline at 630 + 236.25*0.375, about 718.6.
      sizeOfFont = TWidth/3.2f;
      parameter.size= (int)sizeOfFont;
      smallScoreY= TW *ROWS/2+ sizeOfFont*0.75f/2;
      font2 =generator.generateFont(parameter);
      lives=3;
      heartCoords = new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW);
      // The view is always 1260 units tall and as wide as the screen's aspect allows, e.g. 708.75
      // units on a 1080 by 1920 screen; the position terms reduce to about half the board's width
      // and height, (378, 630), which centres the board on any screen.
      camera.setToOrtho(false, TW *ROWS/ Vars.HEIGHT * Vars.WIDTH, TW *ROWS);
      camera.position.set(Vars.WIDTH /2- 0.5f*(Vars.WIDTH-TWidth),
              Vars.HEIGHT /2- 0.5f*(Vars.HEIGHT - TW *ROWS), 1);
      camera.update();
      batch.setProjectionMatrix(camera.combined);
      // The pause icon takes a 3 by 3 cell square one cell in from the top right corner: x 612 to
      // 720, y 1116 to 1224.
      pauseY= TW *ROWS- TW *4;
      pauseX= TWidth - TW *4;
      TW3= TW *3;
      pauseIcon = pause;
      vibrate =false;
      soundOn =true;

      /*Calculate size of font*/
      sizeOfFont = TW *2;
      parameter.size= (int)sizeOfFont;
      scoreFont = generator.generateFont(parameter);
      // The best-score text is 72 units high, and this baseline centres its digits on y 252, the
      // bottom edge of the clock square.
      bestScoreY= TW *7+ sizeOfFont*0.75f/2;
      score ="0";
      preferences = Gdx.app.getPreferences("prefs");
      // The best score is stored as a string under "score"; writing "0" on first run lets
      // writeScore() parse it without a check.
      if(!preferences.contains("score")) {
          preferences.putString("score", score);
          preferences.flush();
      }
      bestScoreText = "score: "+preferences.getString("score");
      TWheight = TW*ROWS;
      // Each side tint is nine cells wide and covers what lies left and right of the board on
      // screens wider than it.
      tintWidth = TW3*3;
  }


  @Override
  public void render() {
      Gdx.gl.glClearColor(colorChanger.getRed(),  colorChanger.getGreen(), colorChanger.getBlue(), 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      /*BEGIN OF DRAWING*/
      iter =0;
      batch.begin();
      // The clock square spans the board's width and sits at 630 - 378 = 252, centred vertically.
      batch.draw(clock,0, TW *(ROWS /2)- (TWidth /2), TWidth, TWidth);
      if(isMenu ==false)  {
          /*draw left tint*/
          batch.draw(tint,-tintWidth,0,tintWidth, TWheight);
          /*draw right tint*/
          batch.draw(tint,TWidth,0,tintWidth, TWheight);
          batch.draw(pauseIcon,pauseX,pauseY,TW3,TW3);
          if(counter<100) {
              font1.setColor(colorChanger.getRed(),colorChanger.getGreen(),colorChanger.getBlue(),1f);
              // Alignment 1 is Align.center, so the score is centred across the board's width.
              font1.draw(batch, score, 0, scoreY, TWidth, 1, false);
          }
          else {
              font2.setColor(colorChanger.getRed(),colorChanger.getGreen(),colorChanger.getBlue(),1f);
              font2.draw(batch, score, 0, smallScoreY, TWidth, 1, false);
          }
          /*DRAW LIVES*/
          if(lives ==3) {
              // Hearts sit at x 36, 126 and 216; at zero lives none are drawn, and the next
              // self-bite ends the game.
              batch.draw(heart, TW, TW, TW *2, TW *2);
              batch.draw(heart, TW *3.5f, TW, TW *2, TW *2);
              batch.draw(heart, TW *6, TW, TW *2, TW *2);
          }
          else if(lives ==2) {
              batch.draw(heart, TW, TW, TW *2, TW *2);
              batch.draw(heart, TW *3.5f, TW, TW *2, TW *2);
          }
          else if(lives ==1) {
              batch.draw(heart, TW, TW, TW *2, TW *2);
          }
          for (iter = (short) (food.size() - 1); iter > 0; iter--) {
              batch.draw(black, food.get(iter).getX(), food.get(iter).getY(), TW, TW);
          }
          if(showHeart) {
              batch.draw(heart1, heartCoords.getX(), heartCoords.getY(), TW, TW);
          }
          for (iter = 0; iter < partsOfSnake.size(); iter++) {
              if(iter ==0) {
                  partsOfSnake.get(iter).draw(batch,snake);
              }
              else {
                  partsOfSnake.get(iter).draw(batch,black);
              }
          }
          // Movement runs after drawing, so changes made here show on the next frame; while lose
          // is true, whether paused or lost, the board stays frozen.
          if(!lose) snakeMovement();
      }
      else {
          batch.draw(tapToPlay,0, TW *(ROWS /2)- (TWidth /2), TWidth, TWidth);
          // The logo's bottom works out to 0.5*(1260 + 1008) - 315 = 819, so its 378-unit height
          // reaches 1197, above the tap-to-play square.
          batch.draw(logo,0,0.5f* (TW * ROWS + (TW * (ROWS / 2) + (TWidth / 2))) - TW * ROWS / 4, TWidth, TWidth/2);
          batch.draw(fb, TW, TW, TW *4, TW *4);
          // The sound and vibration icons are tinted grey while switched off, and the batch colour
          // goes back to white after each so later draws are untinted.
          if(!soundOn) batch.setColor(grey.getR(),grey.getG(),grey.getB(),1);
          batch.draw(sound, TW *6, TW, TW *4, TW *4);
          batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
          if(!vibrate) batch.setColor(grey.getR(),grey.getG(),grey.getB(),1);
          batch.draw(vibration, TW *11, TW, TW *4, TW *4);
          batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
          batch.draw(rate, TW *16, TW, TW *4, TW *4);
          scoreFont.draw(batch, bestScoreText, 0, bestScoreY, TWidth, 1, false);
      }
      batch.end();
      /*END OF DRAWING*/
      colorChanger.putInRender();
  }

  @Override
  public void dispose() {
      // pauseIcon only points at pause or play, and the regions share buttons.
      generator.dispose();
      font1.dispose();
      font2.dispose();
      scoreFont.dispose();
      batch.dispose();
      pop.dispose();
      tint.dispose();
      snake.dispose();
      black.dispose();
      clock.dispose();
      heart.dispose();
      heart1.dispose();
      tapToPlay.dispose();
      logo.dispose();
      pause.dispose();
      play.dispose();
      buttons.dispose();
  }

  private void playPop() {
      if(soundOn) pop.play();
  }

  /**
   * Runs once per frame during play. When the head sits exactly on a cell, it handles the heart,
   * self-bites, speed, the buffered turn, food and the next targets; otherwise it only checks
   * whether the head has left the board. Every part then steps toward its target.
   */
  private void snakeMovement() {
      //try to move
      if ((partsOfSnake.get(0).getX() % TW == 0) && (partsOfSnake.get(0).getY() % TW == 0)) {
          //Increase lives
          if(showHeart && (heartCoords.getX() == partsOfSnake.get(0).getX())&&(heartCoords.getY() == partsOfSnake.get(0).getY())) {
              // Lives stay at most 3, because a heart only appears while lives is below 3.
              lives++;
              showHeart=false;
          }
          for (iter = (short) (partsOfSnake.size() - 1); iter > 0; iter--) {
              if ((partsOfSnake.get(iter).getY()==partsOfSnake.get(0).getY()) && (partsOfSnake.get(iter).getX()==partsOfSnake.get(0).getX())) {
                  //head ran into its own body
                  if(lives>0) {
                      // The bite cuts off the bitten part and everything behind it: with 10 parts
                      // and a bite at index 4, indices 9 down to 4 go, leaving 4. iter2 is a short
                      // that widens to int, so remove() treats it as an index, not an object.
                      iter2 = (short) (partsOfSnake.size() - 1);
                      writeScore();
                      // The old score is offered to writeScore() first, then halved with the cut,
                      // e.g. 15 becomes 7.
                      counter /=2;
                      score =""+ counter;
                      //remove parts
                      while (iter2 > iter - 1) {
                          partsOfSnake.remove(iter2);
                          coordinatesOfParts.remove(iter2);
                          iter2--;
                      }
                      lives--;
                      vibrate(30);
                      playPop();
                  }
                  else {
                      // With no lives left, a self-bite ends the game and returns to the menu.
                      writeScore();
                      vibrate(30);
                      lose = true;
                      isMenu = true;
                  }
              }
          }
          if(!lose) {
              // Double speed lasts only while a finger stays down: it is cleared at the first cell
              // boundary with no touch.
              if(!Gdx.input.isTouched()) increaseSpeed =false;
              checked=false;
              // step changes only here, at a cell boundary, and both 3 and 6 divide the 36-unit
              // cell, so moves land exactly on targets; 6 cuts a cell from 12 frames to 6.
              if(increaseSpeed) {
                  step= 3* 2;
              }
              else {
                  step= 3;
              }
              // The latest fling takes effect only now, so a turn cannot start mid-cell.
              whereToMove = direction;
              // Food is checked before the targets shift, and any new tail part is appended first
              // so the shift below includes it.
              addAPart(food);
              // Each target takes its predecessor's, working from the tail so no value is
              // overwritten before it is copied; the head's target then moves one cell in
              // whereToMove.
              for (iter = (short) (coordinatesOfParts.size() - 1); iter > 0; iter--) {
                  coordinatesOfParts.get(iter).setCoordinates(coordinatesOfParts.get(iter - 1));
              }
              if (whereToMove == UP) {
                  coordinatesOfParts.get(0).setY(coordinatesOfParts.get(0).getY()+TW);
              }
              else if(whereToMove ==DOWN) {
                  coordinatesOfParts.get(0).setY(coordinatesOfParts.get(0).getY()-TW);
              }
              else if(whereToMove == RIGHT) {
                  coordinatesOfParts.get(0).setX(coordinatesOfParts.get(0).getX()+TW);
              }
              else {
                  coordinatesOfParts.get(0).setX(coordinatesOfParts.get(0).getX()-TW);
              }
          }
      }
      else if(partsOfSnake.get(0).getX()<0) {
          crossedBorders();
      }
      else if(partsOfSnake.get(0).getX()>TW*(COLUMNS-1)) {
         crossedBorders();
      }
      else if(partsOfSnake.get(0).getY()> TW *(ROWS -1)) {
          crossedBorders();
      }
      else if(partsOfSnake.get(0).getY()<0) {
          crossedBorders();
      }
      for (iter = 0; iter <partsOfSnake.size() ; iter++) {
          doMove(partsOfSnake.get(iter),coordinatesOfParts.get(iter));
      }
      // Once more than 60 foods have been eaten since the last heart, and only while lives is
      // below 3, a heart appears on a random cell and the count restarts.
      if(foodWasEaten >60 && lives<3) {
          showHeart=true;
          heartCoords.setX(
                  (int)(MathUtils.random(2, COLUMNS -1))*TW);
          heartCoords.setY(
                  (int)(MathUtils.random(1, ROWS -1))*TW);
          foodWasEaten =0;
      }
  }

  /**
   * Leaving the board ends the game at once, whatever lives remain.
   */
  private void crossedBorders() {
      playPop();
      writeScore();
      lose = true;
      isMenu = true;
      vibrate(30);
  }

  private void writeScore() {
      if(score == null) score ="0";
      // Compared as integers, so "10" beats "9"; the best score and the menu text change only when
      // it is strictly higher.
      if(Integer.parseInt(score)>Integer.parseInt(preferences.getString("score"))) {
          preferences.putString("score", score);
          preferences.flush();
          bestScoreText = "score: "+score;
      }
  }

  private void vibrate(int milisecs) {
      // The vibrate field and this method share a name; the field gates the call.
      if(vibrate) Gdx.input.vibrate(milisecs);
  }

  /**
   * Restarts play: the snake is rebuilt at column 10, rows 5 down to 3, heading up, with fresh
   * food, full lives and a step of 3.
   */
  private void replay() {
      timePassed=0;
      counter =0;
      this.foodWasEaten =0;
      this.showHeart =false;
      this.lives= 3;
      coordinatesOfParts =new ArrayList<Coordinates>();
      coordinatesOfParts.add(new Coordinates(TW *10, TW *5));
      coordinatesOfParts.add(new Coordinates(TW *10, TW *4));
      coordinatesOfParts.add(new Coordinates(TW *10, TW *3));
      partsOfSnake =new ArrayList<PartOfSnake>();
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(0)));
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(1)));
      partsOfSnake.add(new PartOfSnake(coordinatesOfParts.get(2)));
      food =new ArrayList<Coordinates>();
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      food.add(new Coordinates(
              (int)(MathUtils.random(2, COLUMNS-1))*TW,
              (int)(MathUtils.random(1, ROWS-1))*TW));
      add =false;
      lose =false;
      whereToMove = UP;
      direction = UP;
      step= 3f;
      score ="0";
      System.gc();
  }

  /**
   * Looks for food in the cell just ahead of the head in whereToMove; e.g. a head at (360, 540)
   * heading UP eats food at (360, 576). The eaten Coordinates object is reused as the new tail: it
   * is moved onto the tail's target and appended to both lists, so during the next cell it stays
   * put while the rest advance, which lengthens the snake by one.
   */
  private void addAPart(ArrayList<Coordinates> food) {
      add =false;
      for (iter =(short) (food.size() - 1); iter > 0 ; iter--) {
          if(food.get(iter).getY()==partsOfSnake.get(0).getY()) {
              if((food.get(iter).getX()+ TW) == partsOfSnake.get(0).getX() && whereToMove ==LEFT) {
                  add = true;
                  foodTemp = food.get(iter);
                  break;
              }
              else if((food.get(iter).getX()- TW) == partsOfSnake.get(0).getX() && whereToMove ==RIGHT) {
                  add = true;
                  foodTemp = food.get(iter);
                  break;
              }
          }
          else if(food.get(iter).getX()==partsOfSnake.get(0).getX()) {
              if((food.get(iter).getY()+ TW) == partsOfSnake.get(0).getY() && whereToMove ==DOWN) {
                  add = true;
                  foodTemp = food.get(iter);
                  break;
              }
              else if((food.get(iter).getY()- TW) == partsOfSnake.get(0).getY() && whereToMove ==UP) {
                  add = true;
                  foodTemp = food.get(iter);
                  break;
              }
          }
      }
      if(add ==true) {
          playPop();
          foodTemp.setX(coordinatesOfParts.get(coordinatesOfParts.size() - 1).getX());
          foodTemp.setY(coordinatesOfParts.get(coordinatesOfParts.size() - 1).getY());
          coordinatesOfParts.add(foodTemp);
          partsOfSnake.add(new PartOfSnake(foodTemp));
          food.remove(foodTemp);
          // A fresh piece replaces the eaten one, so the amount of food on the board stays the
          // same.
          randomFood();
          score = Integer.toString(Integer.parseInt(score) + 1);
          counter++;
          // Every fourth food, counted by counter, moves to the next colour.
          if(counter%4==0) {
              colorChanger.changeColor();
          }
          foodWasEaten++;
          vibrate(10);
      }
  }

  /**
   * Moves a part one step along a single axis toward its target, testing +x, +y, -y and -x in that
   * order; targets lie one cell away on one axis, so at most one branch applies, and the part
   * stops once it is equal.
   */
  private void doMove(Coordinates whereIs,Coordinates whereToBe) {
        if(whereIs.getX()< whereToBe.getX()) {
            whereIs.setX(whereIs.getX()+step);
        }
        else if(whereIs.getY()< whereToBe.getY()) {
            whereIs.setY(whereIs.getY()+step);
        }
        else if(whereIs.getY()> whereToBe.getY()) {
            whereIs.setY(whereIs.getY()-step);
        }
        else if(whereIs.getX()> whereToBe.getX()) {
            whereIs.setX(whereIs.getX()-step);
        }
  }

  /**
   * Uses the same cell range as the starting food; nothing stops it landing on the snake or on
   * another piece.
   */
  private void randomFood() {
      food.add(new Coordinates(
                      (int) (MathUtils.random(2, COLUMNS-1)) * TW,
                      (int) (MathUtils.random(1, ROWS-1)) * TW));
  }

  @Override
  public boolean touchDown(float x, float y, int pointer, int button) {
      return false;
  }

  @Override
  public boolean tap(float x, float y, int count, int button) {
      if(isMenu) {
          // Vars.HEIGHT - y turns libGDX's top-down y into a distance from the bottom. A tap in
          // the bottom six rows hits one of four buttons, chosen by x in screen columns of
          // Vars.WIDTH/COLUMNS, e.g. on a 1080-pixel screen rate lies beyond 822.9 pixels; any
          // other tap starts a new game.
          if(Vars.HEIGHT -y <(Vars.HEIGHT /35)*6) {
              if(x >(Vars.WIDTH /COLUMNS)*16) {
                  actionResolver.rate();
                  playPop();
              }
              else if(x >(Vars.WIDTH /COLUMNS)*11) {
                  // The setting is flipped before vibrate(30), so the feedback is felt only when
                  // vibration has just been turned on.
                  vibrate =!vibrate;
                  vibrate(30);
                  playPop();
              }
              else if(x >(Vars.WIDTH /COLUMNS)*6) {
                  soundOn =!soundOn;
                  if(soundOn) playPop();
              }
              else {
                  actionResolver.facebook();
                  playPop();
              }
          }
          else {
              playPop();
              replay();
              isMenu =false;
          }
      }
      else {
          // During play, a tap right of 15 columns in the top five rows toggles pause by flipping
          // lose and swapping the icon; this area is larger than the drawn icon.
          if(x > Vars.WIDTH/21*15 && Vars.HEIGHT - y > (Vars.HEIGHT /35)*30) {
              if(lose ==false) {
                  lose = true;
                  pauseIcon = play;
              }
              else {
                  pauseIcon = pause;
                  lose = false;
              }
          }
      }
      return true;
  }
  @Override
  public boolean longPress(float x, float y) {
      // Takes effect at the next cell boundary; snakeMovement() clears it once the finger is
      // lifted.
      increaseSpeed =true;
      return true;
  }

  @Override
  public boolean fling(float velocityX, float velocityY, int button) {
      // The axis goes to whichever of |WIDTH/2 - |vx|| and |HEIGHT/2 - |vy|| is larger, and the
      // sign comes from comparing with half the screen. On a 1080 by 1920 screen, vx 2000 with vy
      // 100 gives 1460 against 860, so the fling is horizontal, and 2000 > 540 picks RIGHT; vx
      // -2000 picks LEFT. libGDX reports downward velocity as positive, so a large positive vy
      // gives DOWN.
      if(returnPositive(Vars.WIDTH/2-returnPositive(velocityX))>returnPositive(Vars.HEIGHT/2-  returnPositive(velocityY))) {
          if(velocityX<= Vars.WIDTH/2) {
              // A reversal is refused against whereToMove, the direction of the cell being crossed
              // now, not against a turn that is already buffered.
              if(whereToMove !=RIGHT) direction = LEFT;
          }
          else {
              if(whereToMove !=LEFT) direction = RIGHT;
          }
      }
      else {
          if(velocityY<= Vars.HEIGHT /2) {
              if(whereToMove !=DOWN) direction = UP;
          }
          else {
              if(whereToMove !=UP) direction = DOWN;
          }
      }
      return true;
  }
  /**
   * Absolute value; zero and NaN come back unchanged.
   */
  private float returnPositive(float number) {
      if(number> 0) {
          return number;
      }
      else if(number<0){
          return number * -1;
      }
      else {
          return number;
      }
  }

  @Override
  public boolean pan(float x, float y, float deltaX, float deltaY) {
      // Returning false leaves these gestures unconsumed.
      return false;
  }

  @Override
  public boolean panStop(float x, float y, int pointer, int button) {
      return false;
  }

  @Override
  public boolean zoom(float initialDistance, float distance) {
      return false;
  }

  @Override
  public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
      return false;
  }

  @Override
  public void pinchStop() {
  }
}
