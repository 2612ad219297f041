package com.beltefen.dealerconnect.ui.framework;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A UIFFrame that only allows a single instance of the application
 * to be open at a single time.  If the same application is launched
 * again, its parameters are passed to the refresh() method of the
 * first instance, in the same virtual machine as the first instance.
 *
 */
public abstract class SingleInstanceUIFFrame extends UIFFrame
{
	protected String[] args = null;
	private static final String APP_NAME = "application_name";
	private static final String APP_PARM = "application_parameters";
	/**
	 * Static, so there is one server socket and one listener per virtual machine however many
	 * frames are made.
	 */
	private static ServerSocket serverSocket = null;
	static SocketListener listener = null;

    /**
     * Creates a new SingleInstanceUIFFrame instance
     *
     */
    public SingleInstanceUIFFrame( String[] pArgs, String pTitle )
    {
        super( pTitle );
		args = pArgs;
    }

    /**
     * Creates a new SingleInstanceUIFFrame instance
     *
     */
    public SingleInstanceUIFFrame( String[] pArgs, String pTitle, Dimension dim )
    {
        super( pTitle, dim );
		args = pArgs;
    }

	/**
	 * Attempts to aquire the application instance.  Passes the parameters to the
	 * original instance if this is not the first to be loaded in this machine.
	 * returns true if we are the original instance of the application.
	 * false otherwise.
	 *
	 */
	protected boolean aquireInstance( String[] pArgs )
	{
		Socket client = null;
		boolean success = false;
		// A connection succeeds only if something already listens on the port. The IOException
		// from a refused connection is what leads to the server path below.
		try
		{ 
			// Is there another instance present
			client = new Socket("localhost", getPortNumber());

			// we located another instance of this program
			BufferedReader inStream  = new BufferedReader( new InputStreamReader( client.getInputStream() ) );
			PrintStream outStream = new PrintStream(client.getOutputStream());

			// identify ourself
			outStream.println( APP_NAME );
			// Line protocol: send APP_NAME, read lines until one equals getAppName(), then send
			// APP_PARM, the argument count and each argument on a line of its own.
			outStream.flush();

			String line;
			while( (line=inStream.readLine()) != null )
			{
				System.out.println("Server: " + line );

				// we've found the correct instance
				if( line.equals( getAppName() ) )
				{
					// Another instance owns the application, so this one reports false.
					success = false;

					outStream.println( APP_PARM );
					// One line each, so an argument keeps its spaces: {"a", "b c"} stays two.
					outStream.println( pArgs.length );
					for( int x=0; x<pArgs.length; x++ )
					{
						outStream.println( pArgs[x] );
					}

					outStream.flush();
					break;
				}
			}
			// If no line matches getAppName(), the loop ends at end of stream and false is still
			// returned.
			client.close();
			return success;
		}
		catch( IOException e )
		{
			if( client != null )
			{
				try
				{
					client.close();
				}
				catch( IOException ce )
				{
				}
			}
			boolean trueFalse = false;
			// there is not another instance present, we are it.
			try
			{
				// Listens only on the loopback interface, with a backlog of 50 pending
				// connections.
				serverSocket = new ServerSocket( getPortNumber(), 50, InetAddress.getByName( "localhost" ) );
				listener = new SocketListener();
				listener.start();
				trueFalse = true;
			}
			catch( IOException io )
			{
				// unable to start the socket?
				serverSocket = null;
			}
			// False here means no other instance answered and this one could not bind the port
			// either.
			return trueFalse;
		}
	}


    protected boolean doStop()
    {
		return releaseInstance();
    }

    /**
     * Returns a String uniquely identifying this this instance.
	 * Used by the instance aquisition scheme.
     */
	public abstract String getAppName();

	protected abstract int getPortNumber();

	public abstract void refresh( String[] pArgs );

	/**
	 * Attempts to release the application instance.  This should be called
	 * before the application exits.
	 * returns true if sucessful.
	 *
	 */
	protected boolean releaseInstance()
	{
		boolean success = false;
		// Closed first so the listener's pending accept() fails with an IOException.
		// Thread.interrupt does not unblock a plain socket accept.
		if( serverSocket != null )
		{
			try
			{
				serverSocket.close();
				serverSocket = null;
			}
			catch( IOException e )
			{
			}
		}

		if( listener != null )
		{
			listener.interrupt();
			try
			{
				listener.join(2000);
				success = true;
			}
			catch( InterruptedException e )
			{
				System.out.println("Could not shut down instance server");
			}
			listener = null;
		}

		// True only when a listener existed and the wait was not interrupted.
		return success;
	}

	/**
	 * Removes all customization and starts the frame again.
	 */
    public boolean restart()
    {
		removeCustomization();
		return super.start();
    }

    /**
     * Acquires the application instance and starts the frame.
     *
     */
    public boolean start()
    {
		int i=0;
		// The frame starts only when this is the first instance.
		if( !aquireInstance( args ) )
		{
			return false;
		}
		return super.start();
	}

    /**
     * Inner class, so getAppName() and refresh() run on the frame that created it.
     */
    class SocketListener extends Thread
    {
        private Socket socket = null;

        /**
         * Creates a new SocketListener instance
         */
        public SocketListener()
        {
        }



        /**
         * Answers name queries and passes received parameters to refresh().
         */
        public void run()
        {
            // Serves one connection at a time, reading each client until it closes its side.
            while ( !isInterrupted() )
			{
				try
				{
					socket = serverSocket.accept();
					BufferedReader inStream = new BufferedReader( new InputStreamReader( socket.getInputStream() ) );
					PrintStream outStream = new PrintStream(socket.getOutputStream());

					String line  = null;
					while( (line=inStream.readLine()) != null )
					{
						if( line.equals( APP_NAME ) )
						{
							// return the app name
							outStream.println( getAppName() );
						}

						// APP_PARM is followed by the argument count and one line for each argument.
						if( line.equals( APP_PARM ) )
						{
							// read the new params, do something with them
							String[] params = new String[ Integer.parseInt( inStream.readLine() ) ];
							for( int x=0; x<params.length; x++ )
							{
								params[ x ] = inStream.readLine();
							}
							// Runs on this listener thread, not the Swing event thread.
							refresh( params );
						}
					}
				}
				catch( IOException ex )
				{
					// A failure caused by closing the server socket releases the instance and
					// ends the loop; a failure on a single client connection does not.
					if( serverSocket == null || serverSocket.isClosed() )
					{
						doStop();
						break;
					}
				}
				finally
				{
					if( socket != null )
					{
						try
						{
							socket.close();
						}
						catch( IOException ce )
						{
						}
						socket = null;
					}
				}
			}
        }
    }
}
