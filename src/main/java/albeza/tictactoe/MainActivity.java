/*
 * Runs a two-player tic-tac-toe game on a 3x3 grid of text views. The activity's onCreate inflates
 * the layout and then builds a Game, whose startGame looks up the nine cells and registers itself
 * as their click listener. Each click on an empty cell writes X or O according to the shared turn
 * counter and then calls endGame, which reads all nine cells, shows a toast for each winning line
 * or a draw, and disables the grid once someone has won. The restart handler replaces the activity
 * with a fresh instance, which rebuilds the Game with an empty board.
 */
package albeza.tictactoe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Game must be built and started after setContentView, because startGame looks its cells
        // up in the inflated layout; without the layout those lookups would return null and the
        // listener calls would fail.
        Game game = new Game();
        game.startGame();

    }


    /**
     * Game is an inner class, so its findViewById and getApplicationContext calls resolve to the
     * enclosing activity. One instance serves as the click listener for all nine cells and holds
     * the whole game state: the cell views and the turn counter.
     */
    class Game implements View.OnClickListener {
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
        /**
         * 1 means X moves next and 2 means O moves next; every successful placement flips it to
         * the other value.
         */
        int turn;
        /**
         * Binds the nine cells to the layout's textView1 to textView9 and routes their clicks to
         * this object's onClick.
         */
        public void startGame(){
            tv1=findViewById(R.id.textView1);
            tv2=findViewById(R.id.textView2);
            tv3=findViewById(R.id.textView3);
            tv4=findViewById(R.id.textView4);
            tv5=findViewById(R.id.textView5);
            tv6=findViewById(R.id.textView6);
            tv7=findViewById(R.id.textView7);
            tv8=findViewById(R.id.textView8);
            tv9=findViewById(R.id.textView9);
            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            tv4.setOnClickListener(this);
            tv5.setOnClickListener(this);
            tv6.setOnClickListener(this);
            tv7.setOnClickListener(this);
            tv8.setOnClickListener(this);
            tv9.setOnClickListener(this);
            // X always opens a new game.
            turn=1;
        }

        @Override
        public void onClick(View v){
            if(v.getId()==R.id.textView1){
                // Only an empty cell accepts a mark; the same pattern repeats below for each of
                // the other eight cells.
                if(tv1.getText().toString().equals("")){
                    // The mark comes from the turn value before it is flipped, so the player who
                    // clicked is the one recorded.
                    if(turn==1){
                        tv1.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv1.setText("O");
                        turn=1;
                    }
                    // The board is checked after every placement, so a win or a draw is reported
                    // on the move that causes it.
                    endGame();
                }
            }else if(v.getId()==R.id.textView2){
                if(tv2.getText().toString().equals("")){
                    if(turn==1){
                        tv2.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv2.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView3){
                if(tv3.getText().toString().equals("")){
                    if(turn==1){
                        tv3.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv3.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView4){
                if(tv4.getText().toString().equals("")){
                    if(turn==1){
                        tv4.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv4.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView5){
                if(tv5.getText().toString().equals("")){
                    if(turn==1){
                        tv5.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv5.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView6){
                if(tv6.getText().toString().equals("")){
                    if(turn==1){
                        tv6.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv6.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView7){
                if(tv7.getText().toString().equals("")){
                    if(turn==1){
                        tv7.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv7.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView8){
                if(tv8.getText().toString().equals("")){
                    if(turn==1){
                        tv8.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv8.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }else if(v.getId()==R.id.textView9){
                if(tv9.getText().toString().equals("")){
                    if(turn==1){
                        tv9.setText("X");
                        turn=2;
                    }else if(turn==2){
                        tv9.setText("O");
                        turn=1;
                    }
                    endGame();
                }
            }
        }
        /**
         * Takes a snapshot of all nine cell texts and tests the eight lines for X and then for O:
         * three rows, three columns and two diagonals. Cells are numbered row by row, 1 to 3 on
         * top and 7 to 9 at the bottom. Each matching line shows its own toast and sets done.
         */
        public void endGame(){
            String v1=tv1.getText().toString();
            String v2=tv2.getText().toString();
            String v3=tv3.getText().toString();
            String v4=tv4.getText().toString();
            String v5=tv5.getText().toString();
            String v6=tv6.getText().toString();
            String v7=tv7.getText().toString();
            String v8=tv8.getText().toString();
            String v9=tv9.getText().toString();
            // Set by any winning line and used both to lock the board and to suppress the draw
            // message.
            boolean done=false;
            // Cells 1, 2, 3 are the top row; the next two checks cover the middle and bottom rows.
            if(v1.equals("X") && v2.equals("X") & v3.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v4.equals("X") && v5.equals("X") & v6.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v7.equals("X") && v8.equals("X") & v9.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            // Columns follow, as 1-4-7, 2-5-8 and 3-6-9, and then the diagonals 1-5-9 and 3-5-7,
            // all of which pass through the centre cell 5 except the columns on the edges.
            if(v1.equals("X") && v4.equals("X") & v7.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v2.equals("X") && v5.equals("X") & v8.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v3.equals("X") && v6.equals("X") & v9.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v1.equals("X") && v5.equals("X") & v9.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v3.equals("X") && v5.equals("X") & v7.equals("X")){
                Toast.makeText(getApplicationContext(),"X won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            // The same eight lines again, now checked for O.
            if(v1.equals("O") && v2.equals("O") & v3.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v4.equals("O") && v5.equals("O") & v6.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v7.equals("O") && v8.equals("O") & v9.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v1.equals("O") && v4.equals("O") & v7.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v2.equals("O") && v5.equals("O") & v8.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v3.equals("O") && v6.equals("O") & v9.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v1.equals("O") && v5.equals("O") & v9.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            if(v3.equals("O") && v5.equals("O") & v7.equals("O")){
                Toast.makeText(getApplicationContext(),"O won the game.",Toast.LENGTH_LONG).show();
                done=true;
            }
            // A disabled view no longer delivers clicks, so after a win the grid stops accepting
            // moves until the activity is restarted.
            if(done==true){
                tv1.setEnabled(false);
                tv2.setEnabled(false);
                tv3.setEnabled(false);
                tv4.setEnabled(false);
                tv5.setEnabled(false);
                tv6.setEnabled(false);
                tv7.setEnabled(false);
                tv8.setEnabled(false);
                tv9.setEnabled(false);
            }
            // A draw needs all nine cells filled and no win. A ninth move that completes a line is
            // therefore reported only as a win.
            if(!v1.equals("") && !v2.equals("") && !v3.equals("") && !v4.equals("") && !v5.equals("") && !v6.equals("") && !v7.equals("") && !v8.equals("") && !v9.equals("") && done!=true){
                Toast.makeText(getApplicationContext(),"Draw",Toast.LENGTH_LONG).show();
            }

        }


    }
    /**
     * Public with a single View parameter, the form a layout onClick attribute needs. It starts a
     * new MainActivity and finishes this one, so the game is reset by recreating the activity
     * rather than by clearing the cells or the turn counter.
     */
    public void onRestartBtnClick(View view) {
        Intent i= new Intent(getApplicationContext(),MainActivity.class);
        startActivity(i);
        finish();
    }
}
